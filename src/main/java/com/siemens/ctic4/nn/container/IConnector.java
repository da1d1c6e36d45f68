package com.siemens.ctic4.nn.container;

import com.siemens.ctic4.nn.dataprocessing.ClusterReplacer;

/**
 * This interface defines the connection between two clusters. This class has to
 * notify the target cluster when extern method call was did.
 *
 */
public interface IConnector
{

  /**
   * @return Cluster which the connector operates onto.
   */
  public ICluster getTargetCluster();

  /**
   * Transforms some values by using a weight matrix onto the target cluster.
   *
   * @param aValues
   */
  public void propagate(float[] aValues);

  /**
   * Returns an exact copy of this connector, which replaces all cloneable
   * elements with help of the given replacer.
   *
   * @param aReplacer
   *          This helper is used to replace all cloneable elements of a
   *          cluster.
   *
   * @return Replaced connector.
   */
  public IConnector replace(ClusterReplacer aReplacer);
}
