package com.siemens.ctic4.nn.dataprocessing.parser;

import com.siemens.ctic4.nn.dataprocessing.IVariable;
import com.siemens.ctic4.nn.impl.ConstantVariable;

class AddParser extends BasicTwoArgParser {
  protected IVariable parse(ParseContext aContext, IVariable aVar1, IVariable aVar2) {
    if (!aContext.isInverse())
      return F.add(aVar1, aVar2);

    //we have to check, if a term has the form (A + c) or (c + A)
    //(A + c) leads to (A - c) and
    //(c + A) leads to (A - c) as well
    //the constant has to be subtracted
    if (aVar1 instanceof ConstantVariable)
      return F.sub(aVar2, aVar1);
    else
      return F.sub(aVar1, aVar2);
  }
}
