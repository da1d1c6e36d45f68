/*
 * Shifts a wrapped variable by a fixed lag: a read at lag n reads the wrapped variable at n plus
 * lag, and minMax shifts both bounds by the same amount.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.IReplacer;
import com.siemens.ctic4.nn.dataprocessing.IVariable;

public class LagVariable extends AbstractVariable {
	private static final long serialVersionUID=4792344790513918595L;
	private final IVariable variable;
	private final int lag;

	public LagVariable(IVariable aVariable,int aLag) {
		variable=aVariable;
		lag=aLag;
	}

	@Override
	public float value(int aLag) {
		// With lag 2, value(3) reads variable.value(5).
		return variable.value(aLag+lag);
	}

	@Override
	public void minMax(int aMin,int aMax) {
		variable.minMax(aMin+lag,aMax+lag);
	}

	public IVariable getVariable() {
		return variable;
	}

	@Override
	public IVariable replace(IReplacer variableReplacer) {
		// The replacer is applied to the wrapped variable itself, and the copy keeps the lag and
		// the name.
		LagVariable lv=new LagVariable(variableReplacer.replace(variable),lag);
		lv.setName(getName());
		return lv;
	}

	@Override
	public String toString() {
		// Prints, for example, lag( x, 2 ).
		return "lag( "+variable+", "+lag+" )";
	}
}
