/*
 * Builds the nodes of an expression tree of variables. Most methods pair their operand variables
 * with the function that combines them, inside a UnaryVariable, BinaryVariable or
 * TertiaryVariable; lag, average and singleton build their own variable types instead. Results are
 * IVariables, so calls nest into larger expressions, for example sqr(lag(x, 1)). Parsers reach it
 * through the shared FACTORY instance.
 */
package com.siemens.ctic4.nn.dataprocessing.function;

import com.siemens.ctic4.nn.dataprocessing.IVariable;
import com.siemens.ctic4.nn.impl.AndFunction;
import com.siemens.ctic4.nn.impl.ArcusCosinusFunction;
import com.siemens.ctic4.nn.impl.ArcusSinusFunction;
import com.siemens.ctic4.nn.impl.AverageVariable;
import com.siemens.ctic4.nn.impl.BinaryVariable;
import com.siemens.ctic4.nn.impl.ConstantVariable;
import com.siemens.ctic4.nn.impl.CosinusFunction;
import com.siemens.ctic4.nn.impl.EqualFunction;
import com.siemens.ctic4.nn.impl.ExpFunction;
import com.siemens.ctic4.nn.impl.GreaterFunction;
import com.siemens.ctic4.nn.impl.InvNormFunction;
import com.siemens.ctic4.nn.impl.InvScaleFunction;
import com.siemens.ctic4.nn.impl.InvTanhFunction;
import com.siemens.ctic4.nn.impl.LagVariable;
import com.siemens.ctic4.nn.impl.LessThanEqFunction;
import com.siemens.ctic4.nn.impl.LessThanFunction;
import com.siemens.ctic4.nn.impl.LognFunction;
import com.siemens.ctic4.nn.impl.NormFunction;
import com.siemens.ctic4.nn.impl.OrFunction;
import com.siemens.ctic4.nn.impl.ScaleFunction;
import com.siemens.ctic4.nn.impl.SennIfFunction;
import com.siemens.ctic4.nn.impl.SinusFunction;
import com.siemens.ctic4.nn.impl.SqrtFunction;
import com.siemens.ctic4.nn.impl.TanhFunction;
import com.siemens.ctic4.nn.impl.TertiaryVariable;
import com.siemens.ctic4.nn.impl.UnaryVariable;

/**
 * Factory class to create all instances of Variables out of the Variable
 * package.
 */
public class VariableFactory {
  /**
   * Single shared instance. Parsers that implement IParser see it as F.
   */
  public static final VariableFactory FACTORY = new VariableFactory();

  /**
   * A lag of zero returns aOp itself, so lag(x, 0) is the same object as x. Any other value,
   * negative ones included, yields a LagVariable.
   */
  public IVariable lag(IVariable aOp, int aLag) {
    return (aLag == 0 ? aOp : new LagVariable(aOp, aLag));
  }

  /**
   * Uses the static BinaryAddFunction.ADD rather than a new function per call. sub, mult and div
   * do the same with their own static constants.
   */
  public IVariable add(IVariable aOp1, IVariable aOp2) {
    return new BinaryVariable(BinaryAddFunction.ADD, aOp1, aOp2);
  }

  public IVariable sub(IVariable aOp1, IVariable aOp2) {
    return new BinaryVariable(BinarySubFunction.SUB, aOp1, aOp2);
  }

  public IVariable mult(IVariable aOp1, IVariable aOp2) {
    return new BinaryVariable(BinaryMultFunction.MULT, aOp1, aOp2);
  }

  public IVariable div(IVariable aOp1, IVariable aOp2) {
    return new BinaryVariable(BinaryDivFunction.DIV, aOp1, aOp2);
  }

  public IVariable singleton(float aFloat) {
    return new ConstantVariable(aFloat);
  }

  /**
   * Each call creates its own ScaleFunction holding aAvg and aVar. The other unary builders below
   * likewise create a fresh function object per call.
   */
  public IVariable scale(IVariable aOp, float aAvg, float aVar) {
    return new UnaryVariable(new ScaleFunction(aAvg, aVar), aOp);
  }

  public IVariable invScale(IVariable aOp, float aAvg, float aVar) {
    return new UnaryVariable(new InvScaleFunction(aAvg, aVar), aOp);
  }

  public IVariable norm(IVariable aOp, float aMin, float aMax) {
    return new UnaryVariable(new NormFunction(aMin, aMax), aOp);
  }

  public IVariable invNorm(IVariable aOp, float aMin, float aMax) {
    return new UnaryVariable(new InvNormFunction(aMin, aMax), aOp);
  }

  /**
   * As with lag, a look-back of zero returns aVar unwrapped. AverageParser floors its constant
   * before passing it here, so 0.7 becomes 0 and yields the operand itself.
   */
  public IVariable average(IVariable aVar, int aLookBack) {
    return (aLookBack == 0 ? aVar : new AverageVariable(aVar, aLookBack));
  }

  public IVariable invTanh(IVariable aOp) {
    return new UnaryVariable(new InvTanhFunction(), aOp);
  }

  public IVariable tanh(IVariable aOp) {
    return new UnaryVariable(new TanhFunction(), aOp);
  }

  public IVariable sinus(IVariable aOp) {
    return new UnaryVariable(new SinusFunction(), aOp);
  }

  public IVariable arcusSinus(IVariable aOp) {
    return new UnaryVariable(new ArcusSinusFunction(), aOp);
  }

  public IVariable cosinus(IVariable aOp) {
    return new UnaryVariable(new CosinusFunction(), aOp);
  }

  public IVariable arcusCosinus(IVariable aOp) {
    return new UnaryVariable(new ArcusCosinusFunction(), aOp);
  }

  public IVariable logn(IVariable aOp) {
    return new UnaryVariable(new LognFunction(), aOp);
  }

  /**
   * The counterpart of logn is built from ExpFunction.
   */
  public IVariable invlogn(IVariable aOp) {
    return new UnaryVariable(new ExpFunction(), aOp);
  }

  public IVariable sqrt(IVariable aOp) {
    return new UnaryVariable(new SqrtFunction(), aOp);
  }

  /**
   * Squares by passing the same operand as both factors of mult, so the resulting BinaryVariable
   * refers to aOp twice.
   */
  public IVariable sqr(IVariable aOp) {
    return mult(aOp, aOp);
  }

  /**
   * Passes the condition, the then-branch and the else-branch, in that order, as the three
   * operands of a TertiaryVariable driven by SennIfFunction.
   */
  public IVariable sennIf(IVariable aCond, IVariable aThen, IVariable aElse) {
    return new TertiaryVariable(new SennIfFunction(), aCond, aThen, aElse);
  }

  /**
   * The logical and comparison builders create a new function object per call. AndParser, OrParser
   * and EqualParser fold two constant operands themselves before they call and, or or equal.
   */
  public IVariable and(IVariable aLeft, IVariable aRight) {
    return new BinaryVariable(new AndFunction(), aLeft, aRight);
  }

  public IVariable or(IVariable aLeft, IVariable aRight) {
    return new BinaryVariable(new OrFunction(), aLeft, aRight);
  }

  public IVariable lessThanEq(IVariable aLeft, IVariable aRight) {
    return new BinaryVariable(new LessThanEqFunction(), aLeft, aRight);
  }

  public IVariable lessThan(IVariable aLeft, IVariable aRight) {
    return new BinaryVariable(new LessThanFunction(), aLeft, aRight);
  }

  public IVariable greater(IVariable aLeft, IVariable aRight) {
    return new BinaryVariable(new GreaterFunction(), aLeft, aRight);
  }

  public IVariable equal(IVariable aLeft, IVariable aRight) {
    return new BinaryVariable(new EqualFunction(), aLeft, aRight);
  }
}
