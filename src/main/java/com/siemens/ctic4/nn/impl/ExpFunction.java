/*
 * Unary function returning e raised to the input; inputs above about 88.7 overflow to float
 * infinity after narrowing.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.function.IUnaryFunction;

public class ExpFunction implements IUnaryFunction {
	private static final long serialVersionUID=8352190573139491667L;

	@Override
	public float apply(float aValue) {
		return (float)Math.exp(aValue);
	}
}
