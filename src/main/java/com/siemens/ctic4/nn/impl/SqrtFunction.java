/*
 * Unary square root via Math.sqrt narrowed to float; negative inputs give NaN.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.function.IUnaryFunction;

public class SqrtFunction implements IUnaryFunction {
	private static final long serialVersionUID=-3860542347286455674L;

	@Override
	public float apply(float aValue) {
		return (float)Math.sqrt(aValue);
	}
}
