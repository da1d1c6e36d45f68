/*
 * Builds the division var1 / var2. Under inverse parsing it builds var1 * var2 instead, so
 * dividing by c inverts to multiplying by c.
 */
package com.siemens.ctic4.nn.dataprocessing.parser;

import com.siemens.ctic4.nn.dataprocessing.IVariable;

class DivideParser extends BasicTwoArgParser {
  protected IVariable parse(ParseContext aContext,
    IVariable var1, IVariable var2) {
    return aContext.isInverse()
        ? F.mult(var1, var2)
        : F.div(var1, var2);
  }
}
