/*
 * Binary multiplication of two floats, with division as its inverse; the single MULT instance is
 * also what a deserialized copy resolves to.
 */
package com.siemens.ctic4.nn.dataprocessing.function;

/**
 * Function class for multiplication.
 */
public class BinaryMultFunction implements IBinaryFunction {
  private static final long serialVersionUID = 8444935684013159382L;

  static final BinaryMultFunction MULT = new BinaryMultFunction();

  public float apply(float aOp1, float aOp2) {
    return aOp1 * aOp2;
  }

  /**
   * Undoes apply for the same second operand, e.g. apply(3, 2) = 6 and invApply(6, 2) = 3; a zero
   * second operand gives infinity or NaN under float rules.
   */
  public float invApply(float aOp1, float aOp2) {
    return aOp1 / aOp2;
  }

  public Object readResolve() {
    return MULT;
  }


  public String toString() {
    return "*";
  }
}
