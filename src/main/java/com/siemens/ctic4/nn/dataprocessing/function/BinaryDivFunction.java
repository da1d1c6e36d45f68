/*
 * Binary division of two floats, with multiplication as its inverse; the single DIV instance is
 * also what a deserialized copy resolves to.
 */
package com.siemens.ctic4.nn.dataprocessing.function;

/**
 * Function class for division.
 */
public class BinaryDivFunction implements IBinaryFunction {
  private static final long serialVersionUID = 1119857921812426698L;

  static final BinaryDivFunction DIV = new BinaryDivFunction();

  public float apply(float aOp1, float aOp2) {
    return aOp1 / aOp2;
  }

  /**
   * Undoes apply for the same second operand, e.g. apply(6, 2) = 3 and invApply(3, 2) = 6.
   */
  public float invApply(float aOp1, float aOp2) {
    return aOp1 * aOp2;
  }

  public Object readResolve() {
    return DIV;
  }
}
