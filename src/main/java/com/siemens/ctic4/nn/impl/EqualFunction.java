/*
 * Binary test returning 1 when the two floats are equal and 0 otherwise.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.function.IBinaryFunction;

public class EqualFunction implements IBinaryFunction {
	private static final long serialVersionUID=-304557829534193914L;

	/*
	 * (non-Javadoc)
	 *
	 * @see com.siemens.ctic4.nn.dataprocessing.function.IBinaryFunction#
	 * apply(float, float)
	 */
	@Override
	public float apply(float aLeft, float aRight) {
		// Uses exact ==, so -0.0 and 0.0 count as equal, while NaN never equals itself and NaN,
		// NaN gives 0.
		return (aLeft==aRight)?1:0;
	}
}
