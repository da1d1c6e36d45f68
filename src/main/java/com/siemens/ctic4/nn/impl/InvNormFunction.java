/*
 * Maps a value in 0..1 back onto the aMin..aMax range, undoing a NormFunction built with the same
 * bounds.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.function.IUnaryFunction;

/**
 * denormalizes
 */
public class InvNormFunction implements IUnaryFunction {
	private static final long serialVersionUID=1689851420225853263L;
	private final float min;
	private final float diff;

	public InvNormFunction(float aMin,float aMax) {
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
		// Example: bounds 10 and 30 give diff 20, so 0.25 maps to 0.25*20+10 = 15.
		return aOp*diff+min;
	}
}
