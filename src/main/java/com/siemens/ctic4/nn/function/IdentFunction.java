/*
 * Identity activation: applyOn leaves the array untouched, and readResolve returns the shared
 * instance f so every deserialized copy resolves to it.
 */
package com.siemens.ctic4.nn.function;

import com.siemens.ctic4.nn.container.IFunction;

/**
 * Identity-Function
 * 
 */
public final class IdentFunction implements IFunction {
    
    private static final long serialVersionUID = -8485616121026143377L;
    static IFunction f = new IdentFunction();
    
    @Override
    public void applyOn(float[] aInput) {
    }
    
    public Object readResolve() {
        return f;
    }
}
