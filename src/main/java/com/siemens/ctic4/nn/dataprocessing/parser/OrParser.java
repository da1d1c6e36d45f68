/*
 * Builds a logical or of two operands and refuses inverse parsing. Two constants are folded at
 * parse time: FALSE only when both equal zero, otherwise TRUE.
 */
package com.siemens.ctic4.nn.dataprocessing.parser;

import com.siemens.ctic4.nn.dataprocessing.IVariable;
import com.siemens.ctic4.nn.impl.ConstantVariable;

class OrParser extends BasicTwoArgParser {
  protected IVariable parse(ParseContext context, IVariable var1, IVariable var2) {
    if (context.isInverse())
      throw new RuntimeException("Can't invert or");

    //special handling for constants
    if (var1.isConstant() && var2.isConstant())
      return new ConstantVariable(var1.value() == 0.0f && var2.value() == 0.0f ? ConstantVariable.FALSE.value() : ConstantVariable.TRUE.value());
    else
      return F.or(var1, var2);
  }
}
