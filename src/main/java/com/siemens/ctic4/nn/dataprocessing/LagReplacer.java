/*
 * Turns each plain variable into a lag variable offset by its mapped lag negated, and hands every
 * other variable to its own replace method along with this replacer.
 */
package com.siemens.ctic4.nn.dataprocessing;

import com.siemens.ctic4.nn.impl.LagVariable;

import java.util.HashMap;
import java.util.Map;

/**
 * Replace lags in a set of variables.
 */
public class LagReplacer implements IReplacer {
    private Map<Variable, Integer> mLags = new HashMap<Variable, Integer>();

    public LagReplacer( Map<Variable, Integer> aLags ) {
        mLags = aLags;
    }

    public IVariable replace( IVariable aOldVar ) {
        if( aOldVar instanceof Variable ) {
            // A variable absent from the map makes get return null and intValue throw.
            int index = mLags.get( aOldVar ).intValue();
            // A lag of 3 yields offset -3.
            return new LagVariable(aOldVar, -index);
        }
        else {
            return aOldVar.replace(this);
        }
    }
}
