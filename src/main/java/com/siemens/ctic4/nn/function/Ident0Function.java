/*
 * Sets negative elements of the array to zero in place and leaves the others unchanged, so {-2, 0,
 * 3} becomes {0, 0, 3}; deserialization resolves to the shared instance f.
 */
package com.siemens.ctic4.nn.function;

import com.siemens.ctic4.nn.container.IFunction;

/**
 * Ident0-Function
 * 
 */
public final class Ident0Function implements IFunction {
    
    private static final long serialVersionUID = -8485616121026143377L;
    static IFunction f = new Ident0Function();
    
    @Override
    public void applyOn(float[] aInput) {
        int size = aInput.length;
        for (int i = 0; i < size; i++) {
            // NaN fails this comparison and is kept as it is.
            if (aInput[i] < 0) {
                aInput[i] = 0;
            }
        }
    }
    
    public Object readResolve() {
        return f;
    }
}
