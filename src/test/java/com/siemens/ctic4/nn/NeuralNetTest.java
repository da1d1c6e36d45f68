/*
 * Exercises the public NeuralNet calls on three model files. The lags model checks the lag window,
 * reset, clone and save/load, a second model has a dropped output, and the example model checks
 * partial recalls, cluster values and the unknown-cluster error. Each fullRecall moves the net's
 * window by one row, so rows are fed in order through assertRecalls and the expected rows start
 * with NaN until the window is full. Save and load go through a temporary folder, and loading a
 * foreign serialized object must be refused.
 */
package com.siemens.ctic4.nn;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InvalidClassException;
import java.io.ObjectOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests the public calls of {@link NeuralNet} on small models.
 * 
 * The lags model feeds the inputs a(t), a(t-1), mov_aver(b, 2)(t),
 * sennIf(a(t) > 5, 1, -1) and b(t+1) one to one to the outputs.
 */
public class NeuralNetTest
{
  private static final String EXAMPLE = "example/model.xml";

  private static final String LAGS = "src/test/resources/lags.xml";

  private static final String OUTPUTS = "src/test/resources/outputs.xml";

  /**
   * Short name for NaN so the expected rows read as a grid; with a delta, JUnit's float comparison
   * counts NaN as equal to NaN.
   */
  private static final float N = Float.NaN;

  /** rows of (a, b) */
  private static final float[][] ROWS = { { 1, 10 }, { 6, 20 }, { 3, 40 }, { 8, 80 } };

  /** outputs of the lags model for ROWS, present at the row before the last */
  private static final float[][] LAGGED = { { N, N, N, N, N }, { N, N, N, N, N },
          { 6, 1, 15, 1, 40 }, { 3, 6, 30, -1, 80 } };

  /**
   * Gives each test a fresh directory that JUnit deletes afterwards; here it holds the saved net
   * file.
   */
  @Rule
  public TemporaryFolder mFolder = new TemporaryFolder();

  private static void assertRecalls(float[][] aExpected, NeuralNet aNet, float[][] aRows)
  {
    for (int i = 0; i < aRows.length; i++)
    {
      // Rows go in strictly in order because each fullRecall moves the lag window one step; the
      // message names the failing row.
      assertArrayEquals("row " + i, aExpected[i], aNet.fullRecall(aRows[i]), 1e-6f);
    }
  }

  @Test
  public void lagShiftedNetGivesTheSameRowsWithItsWindowEndingAtThePresent() throws Exception
  {
    NeuralNet net = NeuralNetLagShifted.createFromSennModelFile(LAGS);
    assertEquals(NeuralNetLagShifted.class, net.getClass());
    assertArrayEquals(new String[] { "a", "b" }, net.getInputs().getVariableNames());
    assertArrayEquals(new String[] { "o0", "o1", "o2", "o3", "o4" }, net.getOutputs().getVariableNames());
    // The shifted net reports its window as -2 to 0, where the plain net of the same file reports
    // -1 to 1, so the same rows come out with the window ending at the present.
    assertEquals(-2, net.getMinLag());
    assertEquals(0, net.getMaxLag());
    // Row 2 of LAGGED is computed at the present row (6, 20): a(t-1) = 1, mov_aver of 20 and 10 is
    // 15, 6 > 5 gives 1, and b(t+1) = 40; the first two rows stay NaN until the window is full.
    assertRecalls(LAGGED, net, ROWS);
  }

  @Test
  public void resetStartsTheWindowAnew() throws Exception
  {
    NeuralNet net = NeuralNet.createFromSennModelFile(LAGS);
    assertEquals(-1, net.getMinLag());
    assertEquals(1, net.getMaxLag());
    assertRecalls(LAGGED, net, ROWS);
    // Inputs and outputs each keep their own window, so both are reset; afterwards the first two
    // rows must be NaN again.
    net.getInputs().resetPreprocessing();
    net.getOutputs().resetPreprocessing();
    assertRecalls(LAGGED, net, ROWS);
  }

  @Test
  public void cloneKeepsItsOwnLagWindow() throws Exception
  {
    NeuralNet net = NeuralNet.createFromSennModelFile(LAGS);
    net.fullRecall(ROWS[0]);
    // The clone is taken after one row, so both nets hold a(t-1) = 1 from ROWS[0] but advance
    // separately from here.
    NeuralNet copy = net.clone();
    net.fullRecall(ROWS[1]);
    copy.fullRecall(new float[] { 7, 30 });
    assertArrayEquals(LAGGED[2], net.fullRecall(ROWS[2]), 1e-6f);
    // The copy's present is (7, 30): a(t-1) = 1, mov_aver (30 + 10) / 2 = 20, 7 > 5 gives 1,
    // b(t+1) = 50, while net's row above is unaffected by it.
    assertArrayEquals(new float[] { 7, 1, 20, 1, 50 }, copy.fullRecall(new float[] { 2, 50 }), 1e-6f);
    // The output cluster of net holds net's own last row, not the copy's.
    assertArrayEquals(LAGGED[2], net.getClusterValues("output"), 1e-6f);
  }

  /**
   * The dropped output is not returned, the kept one is lagged by one step
   * and keeps its label.
   */
  @Test
  public void droppedOutputsAreLeftOutOfEveryRow() throws Exception
  {
    NeuralNet net = NeuralNet.createFromSennModelFile(OUTPUTS);
    assertArrayEquals(new String[] { "y" }, net.getOutputs().getVariableNames());
    // With the one-step lag, the first row has no value yet and comes back NaN.
    assertRecalls(new float[][] { { N }, { 2 }, { 4 } }, net, new float[][] { { 1 }, { 2 }, { 3 } });
  }

  @Test
  public void partialRecallsTogetherGiveTheFullRecall() throws Exception
  {
    NeuralNet net = NeuralNet.createFromSennModelFile(EXAMPLE);
    float[] row = { 22, 3 };
    // Copied so the expected row stays fixed even if a later call writes into the array fullRecall
    // returned.
    float[] full = net.fullRecall(row).clone();
    // The three stages chained on the same row must give exactly the full recall, hence a delta of
    // zero.
    assertArrayEquals(full, net.postprocOnly(net.recallOnly(net.preprocOnly(row))), 0f);
  }

  @Test
  public void savedNetLoadsWithTheSameOutputs() throws Exception
  {
    File file = new File(mFolder.getRoot(), "lags.net");
    // Saved before any recall, so the loaded net must start with an empty window and give the same
    // NaN rows first.
    NeuralNet.createFromSennModelFile(LAGS).saveNeuralNetFile(file.getPath());
    assertRecalls(LAGGED, NeuralNet.loadFromFile(file.getPath()), ROWS);
  }

  @Test
  public void loadRefusesClassesOutsideTheNet() throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    // A serialized java.io.File makes a well-formed object stream that holds no class of the net.
    out.writeObject(new File("elsewhere"));
    out.close();
    // loadFrom must refuse the stream with InvalidClassException instead of returning the File.
    assertThrows(InvalidClassException.class,
                 () -> NeuralNet.loadFrom(new ByteArrayInputStream(bytes.toByteArray())));
  }

  /**
   * For (20, 1) the hidden cluster gets tanh(0 + 0.5) and tanh(0 - 0.5).
   */
  @Test
  public void clusterValuesAfterARecall() throws Exception
  {
    NeuralNet net = NeuralNet.createFromSennModelFile(EXAMPLE);
    net.fullRecall(new float[] { 20, 1 });
    // Through the example model, (20, 1) preprocesses to (0, 0), so the hidden sums are just the
    // biases 0.5 and -0.5.
    float t = (float) Math.tanh(0.5);
    assertArrayEquals(new float[] { t, -t }, net.getClusterValues("hidden"), 1e-6f);
    ClusterDoesNotExistException exp = assertThrows(ClusterDoesNotExistException.class,
                                                    () -> net.getClusterValues("nope"));
    // The expected message names each existing cluster in sorted order, each followed by a space.
    assertEquals("Cluster 'nope does not exist. Existing clusters are: "
            + "__bias__ __input__ __output__ hidden input output ", exp.getMessage());
  }
}
