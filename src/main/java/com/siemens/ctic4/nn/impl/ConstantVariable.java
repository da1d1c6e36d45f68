/*
 * Leaf variable holding one fixed float. It returns that float at every lag, ignores minMax and
 * comes back unchanged from replace.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.IReplacer;
import com.siemens.ctic4.nn.dataprocessing.IVariable;

public class ConstantVariable extends AbstractVariable {
	private static final long serialVersionUID=5718825274901437923L;
	/**
	 * TRUE holds 1 and FALSE holds 0; OrFunction returns these values.
	 */
	public static ConstantVariable TRUE=new ConstantVariable(1);
	public static ConstantVariable FALSE=new ConstantVariable(0);
	private final float value;

	public ConstantVariable(float aValue) {
		value=aValue;
	}

	@Override
	public float value(int aLag) {
		return value;
	}

	@Override
	public void minMax(int aMin,int aMax) {
		// NOP
	}

	@Override
	public boolean isConstant() {
		return true;
	}

	@Override
	public IVariable replace(IReplacer variableReplacer) {
		// Returns itself without consulting the replacer, so a constant leaf is never substituted.
		return this;
	}

	@Override
	public String toString() {
		return Float.toString(value);
	}
}
