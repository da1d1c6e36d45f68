package com.siemens.ctic4.nn.container;

import java.io.Serializable;

/**
 * Encapsulates all non thread save operation on the net. So the connectors,
 * they cluster and function can be changed concurrently.
 * 
 */
public interface ISennObject extends Serializable
{

  /**
   * @return The name of this object. Retrieving the name is a thread save
   *         operation.
   */
  public String getName();

}
