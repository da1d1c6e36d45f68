/*
 * Builds a sennIf node from three parsed operands (condition, then-value, else-value) and refuses
 * to run in inverse mode.
 */
package com.siemens.ctic4.nn.dataprocessing.parser;

import com.siemens.ctic4.nn.dataprocessing.IVariable;

/**
 * Parse the sennIf - function
 * 
 */
class SennIfParser extends BasicThreeArgParser {

    @Override
    protected IVariable parse(ParseContext aContext, IVariable aCond,
            IVariable aThen, IVariable aElse) {
        if (aContext.isInverse()) {
            throw new RuntimeException("Can't invert sennIf");
        }

        // A constant condition is resolved right away: a value of 1 or more picks aThen and
        // anything lower, such as 0.5, picks aElse, so no sennIf node is built.
        if (aCond.isConstant()) {
            return aCond.value() >= 1 ? aThen : aElse;
        }
        return F.sennIf(aCond, aThen, aElse);
    }
}
