/*
 * Expression node applying a unary function to one child variable. value evaluates the child at
 * the given lag and transforms the result. minMax is forwarded to the child, and replace rebuilds
 * the node around the replaced child while keeping the function and name.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.IReplacer;
import com.siemens.ctic4.nn.dataprocessing.IVariable;
import com.siemens.ctic4.nn.dataprocessing.function.IUnaryFunction;

public class UnaryVariable extends AbstractVariable {
	private static final long serialVersionUID=-481615505692331311L;
	private final IUnaryFunction function;
	private final IVariable op;

	/**
	 * Both arguments are required; null is rejected with IllegalArgumentException, which also
	 * happens when a replacer returns null inside replace.
	 */
	public UnaryVariable(IUnaryFunction aFunc,IVariable aOp1) {
		if (null==aFunc)
			throw new IllegalArgumentException("Function must not be null");
		if (null==aOp1)
			throw new IllegalArgumentException("Operator must not be null");
		function=aFunc;
		op=aOp1;
	}

	@Override
	public float value(int aLag) {
		// Example: with TanhFunction and a child worth 0.5 at lag 2, value(2) returns about 0.462.
		return function.apply(op.value(aLag));
	}

	@Override
	public void minMax(int aMin,int aMax) {
		op.minMax(aMin,aMax);
	}

	@Override
	public IVariable replace(IReplacer aReplacer) {
		UnaryVariable uv=new UnaryVariable(function,aReplacer.replace(op));
		uv.setName(getName());
		return uv;
	}
}
