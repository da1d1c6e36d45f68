/*
 * Replaces each element, in place, with the mean of its tansi and tanh values; deserialization
 * resolves to the shared instance f.
 */
package com.siemens.ctic4.nn.function;

import com.siemens.ctic4.nn.container.IFunction;
import com.siemens.ctic4.nn.container.Util;

/**
 * GaussCDF-Function
 * 
 */
public class GaussCdfFunction implements IFunction {
    
    private static final long serialVersionUID = 8656133746952403758L;
    static GaussCdfFunction f = new GaussCdfFunction();
    
    @Override
    public void applyOn(float[] aInput) {
        // Both activations overwrite their argument, so the copy is needed; without it, tanh would
        // run on the tansi output.
        float[] term = Util.copy(aInput);
        TansiFunction.f.applyOn(aInput);
        TanhFunction.f.applyOn(term);
        int size = aInput.length;
        for (int i = 0; i < size; i++) {
            // Averages the two results element by element, so an element where both give 0.4 stays
            // 0.4.
            aInput[i] = (aInput[i] + term[i]) / 2.0f;
        }
    }
    
    public Object readResolve() {
        return f;
    }
}
