/*
 * Normalises a value to 0..1 relative to the bounds given at construction, with aMin mapping to 0
 * and aMax to 1.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.function.IUnaryFunction;

/**
 * subtracts min and divides by range
 */
public class NormFunction implements IUnaryFunction {
	private static final long serialVersionUID=6851323167240308337L;
	private final float min;
	private final float diff;

	/**
	 * When aMin equals aMax, diff is 0, and apply then yields infinity or NaN instead of throwing.
	 */
	public NormFunction(float aMin,float aMax) {
		min=aMin;
		diff=aMax-aMin;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.siemens.ctic4.nn.dataprocessing.function.IUnaryFunction#
	 * apply(float)
	 */
	@Override
	public float apply(float aOp) {
		// Example: bounds 10 and 30, input 15 gives (15-10)/20 = 0.25.
		return (aOp-min)/diff;
	}
}
