/*
 * Activation that replaces each array element, in place, with e raised to that element and
 * narrowed to float; one shared instance is kept in f.
 */
package com.siemens.ctic4.nn.function;

import com.siemens.ctic4.nn.container.IFunction;

/**
 * Exp-Function
 * 
 */
public class ExpFunction implements IFunction {
    
    private static final long serialVersionUID = -7376550128514655017L;
    static IFunction f = new ExpFunction();
    
    @Override
    public void applyOn(float[] aInput) {
        int size = aInput.length;
        for (int i = 0; i < size; i++) {
            aInput[i] = (float) Math.exp(aInput[i]);
        }
    }
    
    /**
     * Deserialization returns the shared instance f instead of the object that was just read.
     */
    public Object readResolve() {
        return f;
    }
}
