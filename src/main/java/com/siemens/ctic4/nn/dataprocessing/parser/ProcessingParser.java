/*
 * Builds a VariableGroup from a list of XML elements, in either input or output mode. parseNodes
 * puts each element's parsed expression, lagged and labelled, into a calc array at the element's
 * index. It then gathers every base variable created during parsing into an array indexed by id.
 * parse walks one expression element recursively: variable elements become shared base variables
 * through getVariable, constants become singletons, and function elements go to a named IParser
 * that calls back into this object as its ParseContext.
 */
package com.siemens.ctic4.nn.dataprocessing.parser;

import com.siemens.ctic4.nn.dataprocessing.IVariable;
import com.siemens.ctic4.nn.dataprocessing.InputVariableGroup;
import com.siemens.ctic4.nn.dataprocessing.OutputVariableGroup;
import com.siemens.ctic4.nn.dataprocessing.Variable;
import com.siemens.ctic4.nn.dataprocessing.VariableGroup;
import com.siemens.ctic4.nn.dataprocessing.function.VariableFactory;
import com.siemens.ctic4.nn.impl.ConstantVariable;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

/**
 * Class that parses an input or output mode into a {@link VariableGroup}.<br>
 */
public class ProcessingParser implements ParseContext {

    private VariableFactory F = VariableFactory.FACTORY;

    /** Used to distinguish input parser from output parser. */
    public static final boolean INPUT = true, OUTPUT = false;
    /**
     * These values match isInverse: output mode (false) reports INVERSE, and input mode reports
     * NORMAL.
     */
    public static final boolean NORMAL = false, INVERSE = true;

    private VariableGroup mVars;
    private boolean mMode;
    private ParserMap mParsers;

    /**
     * Base variables created so far, keyed by id; getVariable fills it during parsing and
     * parseNodes reads it afterwards.
     */
    private Map<Integer, Variable> mBaseVars;

    public ProcessingParser(int nb, boolean aMode) throws IOException,
            ClassNotFoundException, InstantiationException,
            IllegalAccessException {

        // The mode picks the group type; the same flag later picks the id attribute in parse and
        // the result of isInverse.
        mVars = aMode ? new InputVariableGroup() : new OutputVariableGroup();
        mBaseVars = new HashMap<>();
        mMode = aMode;
        mParsers = new ParserMap();
    }

    /** Parse the mode */
    public VariableGroup parseNodes(List<Element> nodes) {

        // Sized to the highest index plus one; for example, indices 0 and 3 give length 4.
        IVariable[] calc = new IVariable[calcSize(nodes)];

        // Every slot with no node keeps the same single NaN constant instance.
        Arrays.fill(calc, new ConstantVariable(Float.NaN));

        for (Element node : nodes) {
            // initialize the processing variables
            int index = JDomUtil.getAttributeAsInt(node, "index");
            // Only the first child element is parsed as the expression.
            IVariable var = parse((Element) node.getChildren().get(0));
            String name = node.getAttributeValue("label");
            int lag = JDomUtil.getChildAsInt(node, "lag", 0);
            // A later node with the same index overwrites an earlier one; lag is 0 when the lag
            // child is absent.
            calc[index] = F.lag(var, lag);
            calc[index].setName(name);
        }

        VariableGroup group = getVariableGroup();
        group.setCalc(calc);

        // Computed only after the loop, because parsing is what fills mBaseVars; with no base
        // variables this is -1, so the array is empty.
        int maxIndex = computeMaxIndex();

        Variable[] baseVars = new Variable[maxIndex + 1];
        // Ids that were never referenced all share one placeholder Variable instance.
        Arrays.fill(baseVars, new Variable());

        for (Integer id : mBaseVars.keySet()) {
            Variable baseVar = mBaseVars.get(id);
            baseVars[id] = baseVar;
        }

        group.setBaseVars(baseVars);
        // init runs last, after both the calc array and the base array are set.
        group.init();
        return group;
    }

    private int calcSize(Collection<Element> nodes) {
        int size = 0;
        for (Element node : nodes) {
            int index = JDomUtil.getAttributeAsInt(node, "index");
            if (size < index) {
                size = index;
            }
        }
        // An empty node list yields 1, not 0.
        return size + 1;
    }

    private int computeMaxIndex() {
        int max = -1;
        for (Integer id : mBaseVars.keySet()) {
            if (max < id) {
                max = id;
            }
        }
        return max;
    }

    /**
     * Returns an unique instance of a variable for each id.
     * 
     * @param aId Id of the variable
     * @return Instance
     */
    public Variable getVariable(int aId) {
        Integer id = aId;
        Variable result = mBaseVars.get(id);
        // The first request for an id creates the variable through the group; later requests
        // return that same instance, so repeated references share it.
        if (result == null) {
            result = mVars.newVariable(id);
            mBaseVars.put(id, result);
        }
        return result;
    }

    /**
     * Parses an element.
     * 
     * @param aNode Element to parse
     * @return Variable
     */
    public IVariable parse(Element aNode) {
        String type = aNode.getName();

        if ("variable".equals(type)) {
            int id = -1;
            // Input mode reads source_id, while output mode reads output-node.
            if (mMode) {
                id = JDomUtil.getAttributeAsInt(aNode, "source_id");
            } else {
                id = JDomUtil.getAttributeAsInt(aNode, "output-node");
            }
            Variable var = getVariable(id);
            int lag = JDomUtil.getAttributeAsInt(aNode, "lag", 0);
            return F.lag(var, lag);
        } else if ("constant".equals(type)) {
            float value = JDomUtil.getAttributeAsFloat(aNode, "value");
            return F.singleton(value);
        } else if ("function".equals(type)) {
            String name = aNode.getAttributeValue("name");
            IParser parser = getParser(name);
            if (parser != null) {
                // Passes this object so the function parser can parse its operands recursively and
                // query the mode.
                return parser.parse(this, aNode);
            } else {
                throw new RuntimeException("Can't find parser for '" + name
                        + "'");
            }
        } else {
            throw new RuntimeException("Unknown node type '" + type
                    + "' for mode " + (mMode ? "input" : "output"));
        }
    }

    @Override
    public IParser getParser(String aName) {
        return mParsers.getParser(aName);
    }

    @Override
    public VariableGroup getVariableGroup() {
        return mVars;
    }

    @Override
    public boolean isInverse() {
        return !mMode;
    }

    @Override
    public IVariable parse(Element aFunc, String[] aNames) {

        // Tries the child names in order and returns the first present child whose parse is
        // non-null; returns null when none is present.
        IVariable op = null;
        for (String name : aNames) {
            Element child = aFunc.getChild(name);
            if (child != null) {
                op = parse(child);
            }
            if (op != null) {
                return op;
            }
        }
        return null;
    }
}
