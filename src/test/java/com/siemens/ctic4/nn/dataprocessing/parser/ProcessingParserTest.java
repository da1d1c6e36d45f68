/*
 * Builds node elements from small XML snippets with the helpers, parses them with ProcessingParser
 * into a VariableGroup and calls it on one row. In INPUT mode each node computes a function of
 * input columns; in OUTPUT mode the same functions are undone on output-node values. The tests
 * cover forward and inverse functions, conditions and comparisons with constant folding, the lag
 * window with its NaN start, and the errors for a comparison that cannot be inverted and for an
 * unknown function.
 */
package com.siemens.ctic4.nn.dataprocessing.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.siemens.ctic4.nn.dataprocessing.IVariable;
import com.siemens.ctic4.nn.dataprocessing.VariableGroup;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.junit.Test;

/**
 * Tests the pre-processing rules (input nodes) and their inverse
 * post-processing (output nodes).
 */
public class ProcessingParserTest {

    /**
     * A reference to input column aId with no lag attribute.
     */
    private static String var(int aId) {
        return "<variable source_id=\"" + aId + "\"/>";
    }

    /**
     * A reference to output node aId, as read in OUTPUT mode.
     */
    private static String out(int aId) {
        return "<variable output-node=\"" + aId + "\"/>";
    }

    /**
     * The float is written by string concatenation, so 2 appears as 2.0.
     */
    private static String constant(float aValue) {
        return "<constant value=\"" + aValue + "\"/>";
    }

    private static String function(String aName, String... aArgs) {
        return "<function name=\"" + aName + "\">" + String.join("", aArgs) + "</function>";
    }

    /** Parses the given node contents, in order, as in the nodes element of a model. */
    private static VariableGroup parse(boolean aMode, String... aNodes) throws Exception {
        List<Element> nodes = new ArrayList<Element>();
        for (int i = 0; i < aNodes.length; i++) {
            // Each node gets its position as index, so results come back in the order given.
            String xml = "<node index=\"" + i + "\">" + aNodes[i] + "</node>";
            nodes.add(new SAXBuilder().build(new StringReader(xml)).getRootElement());
        }
        // The parser is given the node count and whether it builds pre- or post-processing.
        return new ProcessingParser(nodes.size(), aMode).parseNodes(nodes);
    }

    @Test
    public void invertibleFunctionsApplyForwardOnInputsAndInverseOnOutputs() throws Exception {
        String scale = "<AVERAGE>3</AVERAGE><VARIANCE>4</VARIANCE>";
        String norm = "<MIN>2</MIN><MAX>6</MAX>";
        VariableGroup inputs = parse(ProcessingParser.INPUT,
                function("scale", var(0), scale),
                function("norm", var(1), norm),
                function("add", var(1), constant(2)),
                function("subtract", var(1), constant(2)),
                function("times", var(2), constant(4)),
                function("divide", var(3), constant(4)),
                function("tan_h", var(4)),
                function("logn", var(3)),
                function("squareRoot", var(5)),
                function("sinus", var(4)),
                function("cosinus", var(4)));
        // From (7, 5, 2, 8, 0.5, 9): scale (7 - 3) / sqrt(4) = 2, norm (5 - 2) / (6 - 2) = 0.75, 5
        // + 2 = 7, 5 - 2 = 3, 2 · 4 = 8, 8 / 4 = 2, then tanh, ln, root, sin and cos of their
        // columns.
        assertArrayEquals(new float[] {2, 0.75f, 7, 3, 8, 2, (float) Math.tanh(0.5), (float) Math.log(8), 3,
                (float) Math.sin(0.5), (float) Math.cos(0.5)},
                inputs.call(new float[] {7, 5, 2, 8, 0.5f, 9}), 1e-6f);

        // Output nodes 2, 4 and 6 are read by several nodes; each node still gives its own column.
        VariableGroup outputs = parse(ProcessingParser.OUTPUT,
                function("scale", out(0), scale),
                function("norm", out(1), norm),
                function("add", out(2), constant(2)),
                function("add", constant(2), out(2)),
                function("subtract", out(3), constant(2)),
                function("times", out(4), constant(4)),
                function("times", constant(4), out(4)),
                function("divide", out(5), constant(4)),
                function("tan_h", out(6)),
                function("logn", out(7)),
                function("squareRoot", out(8)),
                function("sinus", out(6)),
                function("cosinus", out(6)));
        // Each node undoes its function: 2 · 2 + 3 = 7, 0.75 · 4 + 2 = 5, 7 - 2 = 5 with the
        // constant on either side, 3 + 2 = 5, 8 / 4 = 2 both ways, 2 · 4 = 8, atanh(0.5) = ln(3) /
        // 2, e^1, 3² = 9, asin(0.5) = π/6 and acos(0.5) = π/3.
        assertArrayEquals(new float[] {7, 5, 5, 5, 5, 2, 2, 8, (float) (Math.log(3) / 2), (float) Math.E, 9,
                (float) (Math.PI / 6), (float) (Math.PI / 3)},
                outputs.call(new float[] {2, 0.75f, 7, 3, 8, 2, 0.5f, 1, 3}), 1e-6f);
    }

    /**
     * sennIf takes its then-branch for a condition of at least 1; comparisons
     * and and/or give 1 or 0, and are folded into constants when both
     * operands are constant; a group of constants alone reads no input.
     */
    @Test
    public void conditionsAndComparisons() throws Exception {
        VariableGroup group = parse(ProcessingParser.INPUT,
                function("sennIf", function("greater", var(0), constant(5)), constant(1), constant(-1)),
                function("sennIf", var(1), var(0), constant(-1)),
                function("lessThan", var(0), constant(5)),
                function("lessThanEq", var(0), constant(6)),
                function("equal", var(0), constant(6)),
                function("and", var(0), var(1)),
                function("or", var(0), var(1)),
                function("greater", constant(6), constant(5)),
                function("lessThan", constant(6), constant(5)),
                function("lessThanEq", constant(5), constant(5)),
                function("equal", constant(5), constant(6)),
                function("and", constant(1), constant(2)),
                function("or", constant(0), constant(0)),
                function("sennIf", function("greater", constant(5), constant(6)), var(0), var(1)));
        // With (6, 0): 6 > 5 selects 1, the condition 0 selects -1, and(6, 0) is 0, or(6, 0) is 1,
        // and the last sennIf has the constant condition 5 > 6 = 0, so it yields column 1, which
        // is 0.
        assertArrayEquals(new float[] {1, -1, 0, 1, 1, 0, 1, 1, 0, 1, 0, 1, 0, 0},
                group.call(new float[] {6, 0}), 0f);

        IVariable[] calc = group.getCalc();
        // Nodes 7 to 12 have only constant operands and must be folded.
        for (int i = 7; i < 13; i++) {
            assertTrue("node " + i, calc[i].isConstant());
        }
        // With a constant false condition, the sennIf is replaced by its else-branch, the very
        // base variable of column 1.
        assertSame(group.getBase()[1], calc[13]);
        // A group of constants alone must work on an empty input row.
        assertArrayEquals(new float[] {1}, parse(ProcessingParser.INPUT,
                function("greater", constant(6), constant(5))).call(new float[0]), 0f);
    }

    /**
     * The window reaches from lag -2 (mov_aver over 2 of a lag -1) to lag 1:
     * the first three rows are NaN, then each row is computed at the present
     * one step before the last row.
     */
    @Test
    public void lagsAndMovingAverageFillTheWindowWithNanRows() throws Exception {
        VariableGroup group = parse(ProcessingParser.INPUT,
                function("mov_aver", "<variable source_id=\"0\" lag=\"-1\"/>", constant(2)),
                "<variable source_id=\"0\" lag=\"1\"/>");
        // mov_aver over 2 at lag -1 also needs lag -2, so the window spans -2 to 1, which is four
        // rows.
        assertEquals(-2, group.negLag());
        assertEquals(1, group.posLag());
        float n = Float.NaN;
        float[][] expected = {{n, n}, {n, n}, {n, n}, {2, 7}, {4, 9}};
        float[] row = {1, 3, 5, 7, 9};
        for (int i = 0; i < row.length; i++) {
            // Row 3 sits at present 5: the mov_aver of 3 and 1 is 2 and lag 1 is 7; row 4 at
            // present 7 gives (5 + 3) / 2 = 4 and 9.
            assertArrayEquals("row " + i, expected[i], group.call(new float[] {row[i]}), 1e-6f);
        }
    }

    @Test
    public void refusesToInvertAComparisonAndAnUnknownFunction() throws Exception {
        // A comparison has no inverse, so output mode refuses it while parsing.
        RuntimeException exp = assertThrows(RuntimeException.class,
                () -> parse(ProcessingParser.OUTPUT, function("greater", out(0), constant(1))));
        assertEquals("Can't invert greater", exp.getMessage());
        // An unknown function name is refused while parsing, before any call.
        exp = assertThrows(RuntimeException.class, () -> parse(ProcessingParser.INPUT, function("cube", var(0))));
        assertEquals("Can't find parser for 'cube'", exp.getMessage());
    }
}
