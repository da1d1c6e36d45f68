/*
 * Declares a serializable function that maps three float operands to one float result.
 */
package com.siemens.ctic4.nn.dataprocessing.function;

import java.io.Serializable;

public interface ITertiaryFunction extends Serializable {
  float apply(float aOp1, float aOp2, float aOp3);
}
