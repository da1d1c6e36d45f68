package com.siemens.ctic4.nn.container;

/**
 * Interface which extends {@link ICluster}.
 * Defines the connector management to provide
 * a different {@link ICluster} implementation.
 *
 */
public interface IClusterHelper
{

  public void addConnector(IConnector aConnector);

  public IConnector[] getConnectors();
}
