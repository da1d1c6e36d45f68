/*
 * Shared placeholder variable that evaluates to 0 at every lag, counts as constant and ignores
 * minMax. The protected constructor, readResolve and replace all keep callers on the single NULL
 * instance.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.IReplacer;
import com.siemens.ctic4.nn.dataprocessing.IVariable;

public class NullVariable extends AbstractVariable {
	private static final long serialVersionUID=1890916830302930290L;
	public static final IVariable NULL=new NullVariable();

	protected NullVariable() {
		// use NULL
	}

	@Override
	public float value(int aLag) {
		return 0;
	}

	@Override
	public boolean isConstant() {
		return true;
	}

	@Override
	public void minMax(int aMin,int aMax) {
		// NOP
	}

	public boolean isInverse() {
		return false;
	}

	/**
	 * Java serialization calls this hook after reading an object, so a deserialized copy is
	 * swapped for the shared NULL.
	 */
	public Object readResolve() {
		return NULL;
	}

	@Override
	public IVariable replace(IReplacer variableReplacer) {
		return NULL;
	}
}
