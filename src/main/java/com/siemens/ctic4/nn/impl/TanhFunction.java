/*
 * Unary hyperbolic tangent computed from a single exp(2x).
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.function.IUnaryFunction;

public class TanhFunction implements IUnaryFunction {
	private static final long serialVersionUID=-2310605408028697020L;

	/**
	 * tanh(x) = (exp(2x)-1) / (exp(2x)+1)
	 */
	@Override
	public float apply(float aValue) {
		// Inputs beyond ±20 return ±1 directly; without this cut-off, inputs above about 44 would
		// make a infinite after narrowing, and (a-1)/(a+1) would turn into NaN.
		if (aValue>=20) {
			return 1;
		}
		if (aValue<=-20) {
			return -1;
		}
		float a=(float)Math.exp(2*aValue);
		// Example: 0.5 gives a = e ≈ 2.718, so 1.718/3.718 ≈ 0.462.
		return (a-1)/(a+1);
	}
}
