/*
 * Builds a logical and of two parsed operands and refuses inverse parsing. When both operands are
 * constants, it folds them at parse time into a TRUE or FALSE constant, treating any nonzero value
 * as true.
 */
package com.siemens.ctic4.nn.dataprocessing.parser;

import com.siemens.ctic4.nn.dataprocessing.IVariable;
import com.siemens.ctic4.nn.impl.ConstantVariable;

class AndParser extends BasicTwoArgParser {
  protected IVariable parse(ParseContext context, IVariable var1, IVariable var2) {
    if (context.isInverse())
      throw new RuntimeException("Can't invert and");

    //special handling for constants
    if (var1.isConstant() && var2.isConstant())
      return new ConstantVariable(var1.value() != 0.0f && var2.value() != 0.0f ? ConstantVariable.TRUE.value() : ConstantVariable.FALSE.value());
    else
      return F.and(var1, var2);
  }
}
