package com.siemens.ctic4.nn.container;

import com.siemens.ctic4.nn.dataprocessing.ClusterReplacer;

/**
 * This class represents a cluster of neurons or a cluster of clusters.
 * Addinputs adds input onto the saved value of the cluster. If the input is the
 * first one, then {@link #data} is initialized, if not the data added up. After
 * that any programmer can call activate if he wants. (He has to. ) This means
 * the input and possible loops in neural network are not asynchronous. Before
 * the last step is called all values are available. After that each cycle is
 * invoked, that means it becomes asynchronous. To have no interference,
 * propagate the old result and add the result of the current cycle.
 * 
 * 
 */
public class Cluster extends SennObject implements ICluster, IClusterHelper
{
  private static final long serialVersionUID = -9165271286062578021L;

  /** List of all attached connectors */
  private IConnector[] connectors = new IConnector[0];

  /** Activation function which is used by activate. */
  private final IFunction activationFunction;

  /** Data field of this cluster. */
  private transient float[] data;

  /** Size of the cluster */
  private final int size;

  /**
   * Constructor for a Cluster.
   * 
   * @param aName
   *          Name of the cluster.
   * @param aSize
   *          Size of the cluster
   * @param aActivationFunction
   *          Activation function, which is called by {@link #activate()}.
   */
  public Cluster(String aName, int aSize, final IFunction aActivationFunction)
  {
    super(aName);
    activationFunction = aActivationFunction;
    size = aSize;
    data = new float[aSize];
  }

  /**
   * @see java.io.Serializable.
   */
  public Object readResolve()
  {
    data = new float[size];
    return this;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.siemens.ctic4.nn.container.ICluster#size()
   */
  public int size()
  {
    return size;
  }

  @Override
  public String toString()
  {
    return "Cluster[ " + getName() + " size=" + size + " ]";
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.siemens.ctic4.nn.container.IClusterHelper#getConnectors()
   */
  public IConnector[] getConnectors()
  {
    return connectors;
  }

  /**
   * See {@link IClusterHelper#addConnector(IConnector)}.
   */
  public void addConnector(IConnector connector)
  {
    connectors = Util.addToArray(connectors, connector);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.siemens.ctic4.nn.container.ICluster#addInput(float[], boolean)
   */
  public void addInput(float[] aInput, boolean aFirst)
  {
    if (aFirst)
    {
      System.arraycopy(aInput, 0, data, 0, size);
    }
    else
    {
      for (int i = 0; i < size; i++) // NOPMD
      {
        data[i] += aInput[i];
      }
    }
  }

  /**
   * Applies the activation function on the data of this cluster.
   */
  public void activate()
  {
    activationFunction.applyOn(data);
  }

  /**
   * @return The value of this cluster.
   */
  public float[] value()
  {
    return data;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.siemens.ctic4.nn.container.ICluster#propagate()
   */
  public void propagate()
  {
    activate();
    int sizeJ = connectors.length;
    for (int j = 0; j < sizeJ; j++)
    {
      connectors[j].propagate(data);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.siemens.ctic4.nn.container.ICluster#replace(com.siemens.ctic4.nn.dataprocessing.ClusterReplacer)
   */
  public ICluster replace(ClusterReplacer replacer)
  {
    Cluster cluster = new Cluster(getName(), size, activationFunction);
    System.arraycopy(data, 0, cluster.data, 0, size);
    cluster.connectors = replacer.replace(connectors);
    return cluster;
  }

}
