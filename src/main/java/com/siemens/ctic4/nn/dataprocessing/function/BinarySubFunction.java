/*
 * Binary subtraction of two floats, with addition as its inverse; the single SUB instance is also
 * what a deserialized copy resolves to.
 */
package com.siemens.ctic4.nn.dataprocessing.function;

/**
 * Function class for Subtraction.
 */
public class BinarySubFunction implements IBinaryFunction {
  private static final long serialVersionUID = -2902067976352355487L;

  static final BinarySubFunction SUB = new BinarySubFunction();

  public float apply(float aOp1, float aOp2) {
    return aOp1 - aOp2;
  }

  /**
   * Undoes apply for the same second operand, e.g. apply(5, 2) = 3 and invApply(3, 2) = 5.
   */
  public float invApply(float aOp1, float aOp2) {
    return aOp1 + aOp2;
  }

  public Object readResolve() {
    return SUB;
  }
}
