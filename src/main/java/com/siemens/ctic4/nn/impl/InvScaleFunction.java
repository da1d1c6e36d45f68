/*
 * Undoes a ScaleFunction built with the same arguments by multiplying by the standard deviation
 * and adding the mean.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.function.IUnaryFunction;

/**
 * denormalizes
 */
public class InvScaleFunction implements IUnaryFunction {
	private static final long serialVersionUID=1689851420225853263L;
	private final float avg;
	private final float std;

	public InvScaleFunction(float aAvg,float aVar) {
		avg=aAvg;
		// The second argument is a variance, so its square root is stored; a negative variance
		// gives NaN.
		std=(float)Math.sqrt(aVar);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.siemens.ctic4.nn.dataprocessing.function.IUnaryFunction#
	 * apply(float)
	 */
	@Override
	public float apply(float aOp) {
		// Example: mean 10 and variance 4 give std 2, so 2 maps to 2*2+10 = 14.
		return aOp*std+avg;
	}
}
