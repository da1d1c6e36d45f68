/*
 * Logical OR over floats, in which only an exact zero counts as false.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.function.IBinaryFunction;

public class OrFunction implements IBinaryFunction {
	private static final long serialVersionUID=-3860542347286455674L;

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.siemens.ctic4.nn.dataprocessing.function.IBinaryFunction
	 * #apply(float, float)
	 */
	@Override
	public float apply(float aLeft, float aRight) {
		// Returns 0 only when both inputs are exactly zero; 0 and 0.5 give 1, and NaN counts as
		// true because NaN==0 is false.
		return ( (aLeft==0) && (aRight==0) )
		       ?
		       ConstantVariable.FALSE.value()
		       :
		       ConstantVariable.TRUE.value();
	}
}
