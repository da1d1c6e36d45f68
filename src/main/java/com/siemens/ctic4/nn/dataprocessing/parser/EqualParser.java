/*
 * Builds an equality test of two operands and refuses inverse parsing. Two constants are compared
 * at parse time with exact float equality and folded into a TRUE or FALSE constant.
 */
package com.siemens.ctic4.nn.dataprocessing.parser;

import com.siemens.ctic4.nn.dataprocessing.IVariable;
import com.siemens.ctic4.nn.impl.ConstantVariable;

class EqualParser extends BasicTwoArgParser {
  protected IVariable parse(ParseContext context, IVariable var1, IVariable var2) {
    if (context.isInverse())
      throw new RuntimeException("Can't invert equals");

    //special handling for constants
    if (var1.isConstant() && var2.isConstant())
      return new ConstantVariable(var1.value() == var2.value() ? ConstantVariable.TRUE.value() : ConstantVariable.FALSE.value());
    else
      return F.equal(var1, var2);
  }
}
