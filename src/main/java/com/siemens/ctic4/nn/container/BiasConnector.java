package com.siemens.ctic4.nn.container;

import com.siemens.ctic4.nn.dataprocessing.ClusterReplacer;

/**
 * Does the connection between two neurons. But always for the whole vector.
 * There is no matrix mult done. It also adds it's value onto the target cluster.
 * 
 */
public class BiasConnector extends SennObject implements IConnector,
        IConnectorHelper
{
  private static final long serialVersionUID = 3455469964960222300L;

  /** Cluster this connector is pointed to. */
  private final ICluster targetCluster;

  /** Weights for the cluster connection. */
  private final float[] weights;

  private boolean isFirst;

  /**
   * Constructor for a BiasConnector.
   * 
   * @param aName
   * @param aWeights
   * @param aTargetCluster
   */
  public BiasConnector(String aName, float[] aWeights, ICluster aTargetCluster)
  {
    super(aName);
    weights = aWeights;
    targetCluster = aTargetCluster;
  }

  /**
   * See {@link IConnectorHelper#markAsFirst()}.
   */
  public void markAsFirst()
  {
    isFirst = true;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.siemens.ctic4.nn.container.IConnector#getTargetCluster()
   */
  public ICluster getTargetCluster()
  {
    return targetCluster;
  }

  /**
   * @return Size of the cluster this connector is attached to.
   */
  public int getOutputSize()
  {
    return weights.length;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.siemens.ctic4.nn.container.IConnector#propagate(float[])
   */
  public void propagate(float[] aValue)
  {
    targetCluster.addInput(weights, isFirst);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.siemens.ctic4.nn.container.IConnector#replace(com.siemens.ctic4.nn.dataprocessing.ClusterReplacer)
   */
  public IConnector replace(ClusterReplacer clusterReplacer)
  {
    BiasConnector connector = new BiasConnector(getName(), weights, clusterReplacer
            .replace(targetCluster));
    connector.isFirst = isFirst;
    return connector;
  }

}
