/*
 * Combines the two parsed operands by subtraction, or by addition when the context is inverse, and
 * passes them to F in the same order.
 */
package com.siemens.ctic4.nn.dataprocessing.parser;

import com.siemens.ctic4.nn.dataprocessing.IVariable;

/**
 * Parse the SUBSTRACT - function
 * 
 */
class SubstractParser extends BasicTwoArgParser {

    @Override
    protected IVariable parse(ParseContext aContext, IVariable aVar1,
            IVariable aVar2) {
        return aContext.isInverse() ? F.add(aVar1, aVar2) : F.sub(aVar1, aVar2);
    }
}
