/*
 * Squares every array element in place, e.g. [-3, 0.5] becomes [9, 0.25]; readResolve returns the
 * shared instance f in place of any deserialized copy.
 */
package com.siemens.ctic4.nn.function;

import com.siemens.ctic4.nn.container.IFunction;

/**
 * Square-Function
 * 
 */
public final class SquareFunction implements IFunction {
    
    private static final long serialVersionUID = 3610953542233623295L;
    static IFunction f = new SquareFunction();
    
    @Override
    public void applyOn(float[] aInput) {
        int size = aInput.length;
        for (int i = 0; i < size; i++) {
            aInput[i] *= aInput[i];
        }
    }
    
    public Object readResolve() {
        return f;
    }
}
