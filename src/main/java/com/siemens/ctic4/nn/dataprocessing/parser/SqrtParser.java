/*
 * Parses the single operand of a SQRT element and wraps it in a square root, or in a square when
 * the context asks for the inverse.
 */
package com.siemens.ctic4.nn.dataprocessing.parser;

import com.siemens.ctic4.nn.dataprocessing.IVariable;

import org.jdom.Element;

/**
 * Parse the SQRT - function
 * 
 */
class SqrtParser implements IParser {

    @Override
    public IVariable parse(ParseContext aContext, Element aFunc) {
        IVariable op = aContext.parse(aFunc, ParseContext.VAR_OR_FUNCTION);
        return aContext.isInverse() ? F.sqr(op) : F.sqrt(op);
    }
}
