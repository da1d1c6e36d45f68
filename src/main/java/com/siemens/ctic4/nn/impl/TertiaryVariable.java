/*
 * Expression node that combines three child variables with a three-argument function such as
 * SennIfFunction. value, minMax and isConstant recurse into all three children in order op1, op2,
 * op3. replace builds a new node around the replaced children and keeps the same function object
 * and name.
 */
package com.siemens.ctic4.nn.impl;

import com.siemens.ctic4.nn.dataprocessing.IReplacer;
import com.siemens.ctic4.nn.dataprocessing.IVariable;
import com.siemens.ctic4.nn.dataprocessing.function.ITertiaryFunction;

public class TertiaryVariable extends AbstractVariable {
	private static final long serialVersionUID=8887584036364335356L;
	private final ITertiaryFunction function;
	private final IVariable op1;
	private final IVariable op2;
	private final IVariable op3;

	/**
	 * Every argument is required, and null is rejected here so that evaluation and recursion never
	 * meet a null child.
	 */
	public TertiaryVariable(ITertiaryFunction aFunc,IVariable aOp1,IVariable aOp2,IVariable aOp3) {
		if (null==aFunc)
			throw new IllegalArgumentException("Function must not be null");
		if (null==aOp1)
			throw new IllegalArgumentException("Operator1 must not be null");
		if (null==aOp2)
			throw new IllegalArgumentException("Operator2 must not be null");
		if (null==aOp3)
			throw new IllegalArgumentException("Operator3 must not be null");
		function=aFunc;
		op1=aOp1;
		op2=aOp2;
		op3=aOp3;
	}

	@Override
	public float value(int aLag) {
		// All three operands are evaluated at the same lag before the function runs, so with
		// SennIfFunction both branches are computed even though one result is discarded.
		return function.apply(op1.value(aLag),op2.value(aLag),op3.value(aLag));
	}

	@Override
	public void minMax(int aMin,int aMax) {
		op1.minMax(aMin,aMax);
		op2.minMax(aMin,aMax);
		op3.minMax(aMin,aMax);
	}

	@Override
	public boolean isConstant() {
		// Constant only when every child reports constant; one varying child makes the whole node
		// non-constant.
		return op1.isConstant() && op2.isConstant() && op3.isConstant();
	}

	@Override
	public IVariable replace(IReplacer aReplacer) {
		// If the replacer returns null for any child, this constructor throws
		// IllegalArgumentException.
		TertiaryVariable tv=new TertiaryVariable(function,
		                                         aReplacer.replace(op1),
		                                         aReplacer.replace(op2),
		                                         aReplacer.replace(op3));
		tv.setName(getName());
		return tv;
	}
}
