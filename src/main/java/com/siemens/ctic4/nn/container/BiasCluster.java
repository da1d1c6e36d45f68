package com.siemens.ctic4.nn.container;

import com.siemens.ctic4.nn.dataprocessing.ClusterReplacer;

/**
 * Can be connected to a bias connector. It only triggers the value propagation
 * through all direct connectors.
 * 
 */
public class BiasCluster extends SennObject implements ICluster, IClusterHelper
{
  private static final long serialVersionUID = -9165271286062578021L;

  /** List of all attached connectors */
  private IConnector[] connectors = new IConnector[0];

  /**
   * Constructor for a Cluster.
   * 
   * @param aName
   *          Name of the cluster.
   */
  public BiasCluster(String aName)
  {
    super(aName);
  }

  @Override
  public String toString()
  {
    return "BiasCluster[ " + getName() + " ]";
  }

  public IConnector[] getConnectors()
  {
    return connectors;
  }

  /**
   * See {@link IClusterHelper#addConnector(IConnector)}. Only
   * {@link BiasConnector} are accepted.
   */
  public void addConnector(IConnector connector)
  {
    if (connector instanceof BiasConnector)
    {
      connectors = Util.addToArray(connectors, connector);
    }
  }

  /**
   * Do nothing.
   */
  public void addInput(float[] aInput, boolean aFirst)
  {
    // NOP
  }

  /**
   * Do nothing.
   */
  public void activate()
  {
    // NOP
  }

  /**
   * @return Always <code>null</code>.
   */
  public float[] value()
  {
    return null;
  }

  /**
   * @return Always 1
   */
  public int size()
  {
    return 1;
  }

  /**
   * Call activate() followed by a propagation for all attached connectors, to
   * not trigger a activation twice.
   */
  public void propagate()
  {
    activate();
    int sizeJ = connectors.length;
    for (int j = 0; j < sizeJ; j++)
    {
      connectors[j].propagate(null);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.siemens.ctic4.nn.container.ICluster#replace(com.siemens.ctic4.nn.dataprocessing.ClusterReplacer)
   */
  public ICluster replace(ClusterReplacer replacer)
  {
    BiasCluster cluster = new BiasCluster(getName());
    cluster.connectors = replacer.replace(connectors);
    return cluster;
  }

}
