/*
 * Unary inverse hyperbolic tangent, computed as half the natural log of (1+x)/(1-x).
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.function.IUnaryFunction;

public class InvTanhFunction implements IUnaryFunction {
	private static final long serialVersionUID=-3980221686949235478L;

	/**
	 * tanhinv(x) = log((1 + x)/(1 - x))/2 = log(sqrt((1 + x)/(1 - x)))
	 */
	@Override
	public float apply(float aValue) {
		// Inputs at or beyond ±1 return ±1 directly and never reach the division or the log.
		if (aValue>=1) {
			return 1;
		}
		if (aValue<=-1) {
			return -1;
		}
		float f=(1+aValue)/(1-aValue);
		f=(float)Math.log(f);
		// Example: 0.5 gives ln(1.5/0.5)/2 = ln(3)/2 ≈ 0.549.
		return f/2;
	}
}
