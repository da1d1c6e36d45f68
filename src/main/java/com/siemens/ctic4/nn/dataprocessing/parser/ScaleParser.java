/*
 * Builds a scaling node from a SCALE element: it parses one operand, reads the AVERAGE and
 * VARIANCE children as floats, and lets the context's inverse flag choose between scaling and
 * inverse scaling.
 */
package com.siemens.ctic4.nn.dataprocessing.parser;

import com.siemens.ctic4.nn.dataprocessing.IVariable;

import org.jdom.Element;

/**
 * Parse the SCALE - function
 * 
 */
class ScaleParser implements IParser {

    @Override
    public IVariable parse(ParseContext aContext, Element aFunc) {
        IVariable op = aContext.parse(aFunc, ParseContext.VAR_OR_FUNCTION);
        float average = JDomUtil.getChildAsFloat(aFunc, "AVERAGE");
        float variance = JDomUtil.getChildAsFloat(aFunc, "VARIANCE");
        // In inverse mode, invScale receives the same average and variance that scale would have
        // received.
        return aContext.isInverse() ? F.invScale(op, average, variance) : F
                .scale(op, average, variance);
    }
}
