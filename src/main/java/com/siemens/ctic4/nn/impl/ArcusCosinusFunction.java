/*
 * Unary function returning the arc cosine in radians, computed in double by Math.acos and narrowed
 * to float.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.function.IUnaryFunction;

public class ArcusCosinusFunction implements IUnaryFunction {
	private static final long serialVersionUID=-2310605408028697020L;

	/*
	 * (non-Javadoc)
	 *
	 * @see com.siemens.ctic4.nn.dataprocessing.function.IUnaryFunction#
	 * apply(float)
	 */
	@Override
	public float apply(float aValue) {
		// Inputs outside -1..1, or NaN, make Math.acos return NaN.
		return (float)Math.acos(aValue);
	}
}
