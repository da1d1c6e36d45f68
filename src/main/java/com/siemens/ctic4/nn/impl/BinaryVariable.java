/*
 * Expression node that combines two child variables with a binary function. Evaluation, minMax and
 * the constancy check recurse into both children. replace rebuilds the node with substituted
 * children and keeps the same function object and name.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.IReplacer;
import com.siemens.ctic4.nn.dataprocessing.IVariable;
import com.siemens.ctic4.nn.dataprocessing.function.IBinaryFunction;

public class BinaryVariable extends AbstractVariable {
	private static final long serialVersionUID=8887584036364335356L;
	private final IBinaryFunction function;
	private final IVariable op1;
	private final IVariable op2;

	/**
	 * All three arguments are required, and null is rejected here so that value and the recursive
	 * calls never meet a null child.
	 */
	public BinaryVariable(IBinaryFunction aFunc,IVariable aOp1,IVariable aOp2) {
		if (null==aFunc)
			throw new IllegalArgumentException("Function must not be null");
		if (null==aOp1)
			throw new IllegalArgumentException("Operator1 must not be null");
		if (null==aOp2)
			throw new IllegalArgumentException("Operator2 must not be null");
		function=aFunc;
		op1=aOp1;
		op2=aOp2;
	}

	@Override
	public float value(int aLag) {
		// Both operands are read at the same lag, op1 before op2, and passed in that order; with
		// EqualFunction and children worth 3 and 3 this yields 1.
		return function.apply(op1.value(aLag),op2.value(aLag));
	}

	@Override
	public void minMax(int aMin,int aMax) {
		op1.minMax(aMin,aMax);
		op2.minMax(aMin,aMax);
	}

	@Override
	public boolean isConstant() {
		// True only when both children report constant; a single non-constant child makes the
		// whole node non-constant.
		return op1.isConstant() && op2.isConstant();
	}

	@Override
	public IVariable replace(IReplacer variableReplacer) {
		// If the replacer returns null for a child, this constructor throws
		// IllegalArgumentException.
		BinaryVariable var=new BinaryVariable(
		                                      function,
		                                      variableReplacer.replace(op1),
		                                      variableReplacer.replace(op2));
		var.setName(getName());
		return var;
	}

	public IVariable getFirstVariable() {
		return op1;
	}

	public IVariable getSecondVariable() {
		return op2;
	}

	@Override
	public String toString() {
		// Nests recursively through each part's toString, giving text such as ( f, 1.0, 2.0 ).
		return "( "+function+", "+op1+", "+op2+" )";
	}

	public IBinaryFunction getFunction() {
		return function;
	}
}
