/*
 * Replaces each element, in place, with its hyperbolic tangent, clamped to ±1 outside ±20;
 * deserialization resolves to the shared instance f.
 */
package com.siemens.ctic4.nn.function;

import com.siemens.ctic4.nn.container.IFunction;

/**
 * Tanh-Function
 * 
 */
public final class TanhFunction implements IFunction {
    
    private static final long serialVersionUID = -2910134567824408402L;
    static IFunction f = new TanhFunction();
    
    @Override
    public void applyOn(float[] aInput) {
        int size = aInput.length;
        for (int i = 0; i < size; i++) {
            float value = aInput[i];
            // tanh(20) already rounds to 1 in float, and above x of about 44, exp(2x) would
            // overflow to infinity and make (inf-1)/(inf+1) NaN.
            if (value >= 20.0f) {
                aInput[i] = 1.0f;
            } else if (value <= -20.0f) {
                aInput[i] = -1.0f;
            } else {
                // Uses tanh(x) = (e^2x - 1)/(e^2x + 1); for example, x = 0 gives exp 1 and a
                // result of 0.
                float exp = (float) Math.exp(2 * value);
                aInput[i] = (exp - 1) / (exp + 1);
            }
        }
    }
    
    public Object readResolve() {
        return f;
    }
}
