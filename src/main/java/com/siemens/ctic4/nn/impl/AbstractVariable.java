/*
 * Base class for expression-tree variables. It holds an optional name and defines the no-argument
 * value() as value at lag 0. It reports a variable as non-constant unless a subclass overrides
 * isConstant.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.IVariable;

public abstract class AbstractVariable implements IVariable {
	private static final long serialVersionUID=5271914817861273536L;
	/**
	 * Null until setName is called; the replace methods copy it onto the node they rebuild.
	 */
	private String mName;
	
	public void setName(String aName) {
		mName=aName;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public float value() {
		return value(0);
	}

	@Override
	public boolean isConstant() {
		return false;
	}
}
