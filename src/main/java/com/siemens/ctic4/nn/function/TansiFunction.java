/*
 * Transforms the array in place, first through SinhFunction's shared instance and then through
 * TanhFunction's; readResolve returns the shared instance f in place of any deserialized copy.
 */
package com.siemens.ctic4.nn.function;

import com.siemens.ctic4.nn.container.IFunction;

/**
 * Tansi-function
 * 
 */
public class TansiFunction implements IFunction {
    
    private static final long serialVersionUID = 2302833853147412635L;
    static TansiFunction f = new TansiFunction();
    
    @Override
    public void applyOn(float[] aInput) {
        SinhFunction.f.applyOn(aInput);
        TanhFunction.f.applyOn(aInput);
    }
    
    public Object readResolve() {
        return f;
    }
}
