package com.siemens.ctic4.nn.container;

import com.siemens.ctic4.nn.dataprocessing.ClusterReplacer;

/**
 * Interface which a cluster in a net has to fullfill.
 * 
 */
public interface ICluster
{

  /**
   * @return name of this cluster (cluster id)
   */
  public String getName();

  /**
   * Adds the values to this clusters data. If it is the first one, then the
   * data are copied to this clusters data.
   * 
   * @param aInput
   * @param aFirst is it the first to copy into this cluster?
   */
  public void addInput(float[] aInput, boolean aFirst);

  /**
   * @return current values of this cluster
   */
  public float[] value();

  /**
   * @return size of cluster
   */
  public int size();

  /**
   * Propagates the values of this cluster to all attached connectors.
   */
  public void propagate();

  /**
   * Returns an exact copy of this cluster, which replaces all cloneable
   * elements with help of the given replacer.
   *
   * @param aReplacer
   *          This helper is used to replace all cloneable elements of a
   *          cluster.
   *
   * @return Replaced cluster.
   */
  public ICluster replace(ClusterReplacer aReplacer);
}
