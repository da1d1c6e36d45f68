package com.siemens.ctic4.nn.container;

import java.io.Serializable;

/**
 * Represents a function which is able to transform the data of a cluster.
 * 
 */
public interface IFunction extends Serializable
{

  /**
   * Changes the data.
   *
   * @param aData
   */
  public void applyOn(float[] aData);
}
