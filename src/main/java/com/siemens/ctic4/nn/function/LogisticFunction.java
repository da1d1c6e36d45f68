/*
 * Maps each element in place through the logistic curve 1/(1+e^-x), giving values between 0 and 1;
 * for example, 0 becomes 0.5.
 */
package com.siemens.ctic4.nn.function;

import com.siemens.ctic4.nn.container.IFunction;

/**
 * Logistic-Function
 * 
 */
public class LogisticFunction implements IFunction {

    private static final long serialVersionUID = -7158269791502935077L;
    static IFunction f = new LogisticFunction();

    @Override
    public void applyOn(float[] aInput) {
        int size = aInput.length;
        for (int i = 0; i < size; i++) {
            // For large negative x, such as -100, exp overflows to float infinity and the result
            // becomes 0.
            aInput[i] = 1 / (1 + (float) Math.exp(-aInput[i]));
        }

    }

    public Object readResolve() {
        return f;
    }

}
