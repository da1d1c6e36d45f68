package com.siemens.ctic4.nn.container;

/**
 * Since there become more than one implementation of connectors there is the
 * need for another interface which can be used by cluster without the need to
 * know the concrete implementation.
 * 
 */
public interface IConnectorHelper
{

  /**
   * Marks the connector as first to the target cluster a.k.a. the connector
   * uses {@link ICluster#addInput(float[], boolean)} with true as the second
   * parameter.
   */
  public void markAsFirst();

}
