/*
 * Conditional that returns the second argument when the condition is at least 1 and the third
 * otherwise.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.function.ITertiaryFunction;

public class SennIfFunction implements ITertiaryFunction {
	private static final long serialVersionUID=-3860542347286455674L;

	/**
	 * (in senn) if(cond,then,else) means:
	 * if(cond>=1,then,else)
	 */
	@Override
	public float apply(float aCond,float aThen,float aElse) {
		// A condition of 0.99 still selects aElse; by the time this runs, TertiaryVariable has
		// already evaluated all three operands.
		return (aCond>=1)?aThen:aElse;
	}
}
