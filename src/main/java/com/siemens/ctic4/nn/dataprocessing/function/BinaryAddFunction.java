/*
 * Binary addition of two floats, with subtraction as its inverse; the single ADD instance is also
 * what a deserialized copy resolves to.
 */
package com.siemens.ctic4.nn.dataprocessing.function;

/**
 * Function class for Additon.
 */
public class BinaryAddFunction implements IBinaryFunction {
  private static final long serialVersionUID = 2640149829227892152L;

  static final BinaryAddFunction ADD = new BinaryAddFunction();

  public float apply(float aOp1, float aOp2) {
    return aOp1 + aOp2;
  }

  /**
   * Undoes apply for the same second operand, e.g. apply(3, 2) = 5 and invApply(5, 2) = 3.
   */
  public float invApply(float aOp1, float aOp2) {
    return aOp1 - aOp2;
  }

  public Object readResolve() {
    return ADD;
  }


  public String toString() {
    return "+";
  }
}
