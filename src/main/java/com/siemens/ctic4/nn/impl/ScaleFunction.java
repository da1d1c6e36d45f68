/*
 * Standardises a value by subtracting the mean and dividing by the standard deviation, which is
 * taken as the square root of the given variance.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.function.IUnaryFunction;

/**
 * subtracts avg and divides by stddev
 */
public class ScaleFunction implements IUnaryFunction {
	private static final long serialVersionUID=6851323167240308337L;
	private final float avg;
	private final float std;

	public ScaleFunction(float aAvg,float aVar) {
		avg=aAvg;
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
		// Example: mean 10 and variance 4 give std 2, so 14 maps to 2; a variance of zero makes
		// this divide by 0 and yield infinity or NaN.
		return (aOp-avg)/std;
	}
}
