/*
 * Builds a min-max normalisation of one variable, function or constant child, with bounds read
 * from the MIN and MAX child text. Under inverse parsing it builds the inverse normalisation with
 * the same bounds.
 */
package com.siemens.ctic4.nn.dataprocessing.parser;

import com.siemens.ctic4.nn.dataprocessing.IVariable;

import org.jdom.Element;

class NormParser implements IParser {
  public IVariable parse(ParseContext aContext, Element aFunc) {
    IVariable op = aContext.parse(aFunc, ParseContext.VAR_OR_FUNCTION);

    float min = JDomUtil.getChildAsFloat(aFunc, "MIN");
    float max = JDomUtil.getChildAsFloat(aFunc, "MAX");

    return aContext.isInverse()
        ? F.invNorm(op, min, max)
        : F.norm(op, min, max);
  }
}
