/*
 * Unary natural logarithm via Math.log narrowed to float; zero gives negative infinity and
 * negative inputs give NaN.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.function.IUnaryFunction;

public class LognFunction implements IUnaryFunction {
	private static final long serialVersionUID=-4103028066759889373L;

	@Override
	public float apply(float aValue) {
		return (float)Math.log(aValue);
	}
}
