/*
 * Replaces each element, in place, with its hyperbolic sine, computed as (e^x - e^-x)/2 in float;
 * deserialization resolves to the shared instance f.
 */
package com.siemens.ctic4.nn.function;

import com.siemens.ctic4.nn.container.IFunction;

/**
 * Sinh-Function
 * 
 */
public final class SinhFunction implements IFunction {
    
    private static final long serialVersionUID = -5713694966416924324L;
    static IFunction f = new SinhFunction();
    
    @Override
    public void applyOn(float[] aInput) {
        int size = aInput.length;
        for (int i = 0; i < size; i++) {
            float value = aInput[i];
            // When |x| is above about 89, the float cast gives infinity, so the result is infinite
            // with the sign of x; for example, x = 100 gives +infinity.
            float plus = (float) Math.exp(value);
            float minus = (float) Math.exp(-value);
            aInput[i] = (plus - minus) / 2.0f;
        }
    }
    
    public Object readResolve() {
        return f;
    }
}
