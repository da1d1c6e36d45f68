/*
 * Checks the network layer apart from pre- and post-processing. NNParser builds an NNRecall from a
 * network element, which must recall a traced example, clone into a copy with equal outputs, and
 * write one DOT edge per connector. FunctionFactory's activation functions are checked in place at
 * a single value, ConnectorFactory must refuse an unknown connector type, and DataReader must
 * split a semicolon file into rows.
 */
package com.siemens.ctic4.nn.container;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.siemens.ctic4.nn.function.FunctionFactory;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests the network part of a model: its parsing, recall, clone and DOT graph.
 */
public class NNParserTest {

	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	/**
	 * Reads a model file relative to the working directory and returns its root; parseRecall is
	 * given either this root or the network child of a full model.
	 */
	private static Element read(String aFile) throws Exception {
		return new SAXBuilder().build(new File(aFile)).getRootElement();
	}

	/**
	 * For the input (1, 2, 3): a = id0(W x + bias) with the shared weights
	 * W = (1 0 -1; 0.5 0.5 0.5) and bias (0.5, -1); right shifts by one with
	 * weights (1 2 3), left by one with weights (1 1 1), same is one to one
	 * with weights (1 -1 2).
	 */
	@Test
	public void recallsTheNetworkPart() throws Exception {
		NNRecall recall = new NNParser().parseRecall(read("src/test/resources/network.xml"));
		// a: 1 - 3 + 0.5 = -1.5, cut to 0 by id0, and 0.5 · 6 - 1 = 2; right (0, 1, 2)·(1, 2, 3) =
		// (0, 2, 6); left (2, 3, 0); same (1, -2, 6); the eleven values follow in that order.
		assertArrayEquals(new float[] {0, 2, 0, 2, 6, 2, 3, 0, 1, -2, 6},
				recall.recall(new float[] {1, 2, 3}), 1e-6f);
	}

	@Test
	public void activationFunctions() {
		float x = 0.5f;
		double tanh = Math.tanh(x);
		String[] names = {"id", "id0", "tanh", "sinh", "tansi", "gausscdf", "square", "exp", "logistic"};
		double tansi = Math.tanh(Math.sinh(x));
		// gausscdf is expected to give the mean of tansi and tanh at x.
		double[] expected = {x, x, tanh, Math.sinh(x), tansi, (tansi + tanh) / 2, x * x,
				Math.exp(x), 1 / (1 + Math.exp(-x))};
		for (int i = 0; i < names.length; i++) {
			// A fresh array each time, because applyOn overwrites its argument.
			float[] data = {x};
			FunctionFactory.getFunction(names[i]).applyOn(data);
			assertEquals(names[i], expected[i], data[0], 1e-6);
		}
		float[] negative = {-2};
		// id0 must turn a negative value into 0.
		FunctionFactory.getFunction("id0").applyOn(negative);
		assertEquals(0, negative[0], 0);

		assertThrows(IllegalArgumentException.class, () -> FunctionFactory.getFunction("relu"));
	}

	@Test
	public void unknownConnectorTypeIsRefused() throws Exception {
		Element connector = new SAXBuilder().build(new StringReader("<connector id=\"c\" type=\"FULL\">"
				+ "<connection to=\"a\"/><weights column=\"1\"><row>1</row></weights></connector>")).getRootElement();
		// The maps are empty; the test expects the type error rather than any failure about
		// cluster a.
		IllegalStateException exp = assertThrows(IllegalStateException.class, () -> new ConnectorFactory()
				.getConnector(new HashMap<String, ICluster>(), new HashMap<String, float[][]>(), connector));
		assertEquals("Wrong connector type: FULL", exp.getMessage());
	}

	@Test
	public void cloneGivesTheSameOutputsOnEveryCall() throws Exception {
		NNRecall recall = new NNParser().parseRecall(read("example/model.xml").getChild("network"));
		NNRecall clone = recall.clone();
		float[][] inputs = {{0, 0}, {1, 1}, {-1, 0.5f}};
		for (float[] input : inputs) {
			// The original's result is copied before the clone runs, so a shared or reused array
			// cannot make both sides equal by accident.
			assertArrayEquals(recall.recall(input).clone(), clone.recall(input), 0f);
		}
	}

	@Test
	public void dotHasOneEdgePerConnector() throws Exception {
		String dot = new NNParser().parseRecall(read("src/test/resources/network.xml")).toDOT();
		// A limit of -1 keeps trailing empty pieces, so pieces minus one counts every arrow, even
		// one at the end of the text.
		assertEquals(11, dot.split(" -> ", -1).length - 1);
		assertTrue(dot.contains("\nin -> a;\n"));
		assertTrue(dot.contains("\n__bias__ -> a;\n"));
	}

	@Test
	public void dataReaderSplitsRowsAtSemicolons() throws Exception {
		File file = mFolder.newFile("data.csv");
		// Rows of different width and a final newline: the reader must return each row as it is
		// and no empty row after the last.
		Files.write(file.toPath(), "1;2\n3;4;5\n".getBytes(StandardCharsets.UTF_8));
		DataReader reader = new DataReader(file);
		assertArrayEquals(new String[] {"1", "2"}, reader.next());
		assertTrue(reader.hasNext());
		assertArrayEquals(new String[] {"3", "4", "5"}, reader.next());
		assertFalse(reader.hasNext());
	}
}
