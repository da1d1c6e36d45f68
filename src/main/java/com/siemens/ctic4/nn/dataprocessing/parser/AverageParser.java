/*
 * Builds a moving average whose second operand must be a ConstantVariable. That value is floored
 * to give the look-back count, so 3.9 gives 3.
 */
package com.siemens.ctic4.nn.dataprocessing.parser;

import com.siemens.ctic4.nn.dataprocessing.IVariable;
import com.siemens.ctic4.nn.impl.ConstantVariable;

class AverageParser extends BasicTwoArgParser {
  protected IVariable parse(ParseContext aContext, IVariable var1, IVariable var2) {
    if (!(var2 instanceof ConstantVariable))
      throw new IllegalArgumentException("Second operand of mov_aver must be a constant");

    return F.average(var1, (int) Math.floor(var2.value()));
  }
}
