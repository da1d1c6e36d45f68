/*
 * Builds a product of two operands, or undoes it by division in inverse mode; if the first operand
 * is a ConstantVariable, the second is divided by it, e.g. times(2, x) inverts to x / 2.
 */
package com.siemens.ctic4.nn.dataprocessing.parser;

import com.siemens.ctic4.nn.dataprocessing.IVariable;
import com.siemens.ctic4.nn.impl.ConstantVariable;

/**
 * Parse the TIMES - function
 * 
 */
class TimesParser extends BasicTwoArgParser {
    
    @Override
    protected IVariable parse(ParseContext aContext, IVariable var1,
            IVariable var2) {
        
        if (!aContext.isInverse()) {
            return F.mult(var1, var2);
        } else if (var1 instanceof ConstantVariable) {
            return F.div(var2, var1);
        } else {
            return F.div(var1, var2);
        }
    }
}
