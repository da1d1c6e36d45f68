package com.siemens.ctic4.nn.container;

import com.siemens.ctic4.nn.dataprocessing.ClusterReplacer;

/**
 * Does the connection between two neurons. It also adds it's value onto the
 * target cluster.
 * 
 */
public class BpConnector extends SennObject implements IConnector,
        IConnectorHelper
{

  private static final long serialVersionUID = -7319927904173857303L;

  /** Cluster this connector is pointed to. */
  private final ICluster targetCluster;

  /** Weights for the cluster connection. */
  private final float[][] weights;

  /** Field for the result buffering. */
  private transient float[] result;

  private boolean isFirst;

  /**
   * Constructor for a BpConnector.
   * 
   * @param aTargetCluster
   */
  public BpConnector(String aName, float[][] aWeights, ICluster aTargetCluster)
  {
    super(aName);
    weights = aWeights;
    targetCluster = aTargetCluster;
    result = new float[weights.length];
  }

  /**
   * See {@link IConnectorHelper#markAsFirst()}.
   */
  public void markAsFirst()
  {
    isFirst = true;
  }

  /**
   * @see java.io.Serializable.
   */
  public Object readResolve()
  {
    result = new float[weights.length];
    return this;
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

  /*
   * (non-Javadoc)
   * 
   * @see com.siemens.ctic4.nn.container.IConnector#propagate(float[])
   */
  public void propagate(float[] aValues)
  {
    Util.multInPlace(weights, aValues, result);
    targetCluster.addInput(result, isFirst);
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
   * @see com.siemens.ctic4.nn.container.IConnector#replace(com.siemens.ctic4.nn.dataprocessing.ClusterReplacer)
   */
  public IConnector replace(ClusterReplacer clusterReplacer)
  {
    BpConnector connector = new BpConnector(getName(), weights, clusterReplacer
            .replace(targetCluster));
    connector.isFirst = isFirst;
    return connector;
  }
}
