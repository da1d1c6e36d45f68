/*
 * Declares a serializable function that maps one float operand to one float result.
 */
package com.siemens.ctic4.nn.dataprocessing.function;

import java.io.Serializable;

public interface IUnaryFunction extends Serializable {
  float apply(float aOp);
}
