package com.siemens.ctic4.nn.container;

import com.siemens.ctic4.nn.dataprocessing.ClusterReplacer;

/**
 * Input cluster of the net, which propagates its values to all attached
 * connectors.
 * 
 */
public class InputCluster extends SennObject implements ICluster,
        IClusterHelper
{
  private static final long serialVersionUID = -2775332527494769286L;

  /** Connectors of this cluster. */
  private IConnector[] connectors = new IConnector[0];

  /** Data field of this cluster. */
  private final float[] data;

  private final int size;

  /**
   * Constructor for InputCluster.
   * 
   * @param aName
   * @param aSize
   */
  public InputCluster(String aName, int aSize)
  {
    super(aName);
    size = aSize;
    data = new float[size];
  }

  /**
   * See {@link IClusterHelper#addConnector(IConnector)}.
   */
  public void addConnector(IConnector connector)
  {
    connectors = Util.addToArray(connectors, connector);
  }

  /**
   * Adds the values onto the internal data array. This method can be globally
   * used to set inputs. The first values are copied, after that the values are
   * added. So we have sum for the input.
   * 
   * @param aInput
   * @param aFirst
   */
  public void addInput(float[] aInput, boolean aFirst)
  {
    if ( aFirst )
    {
      System.arraycopy(aInput, 0, data, 0, aInput.length);
    }
    else
    {
      int size = aInput.length; // NOPMD
      for ( int i=0; i<size; i++)
      {
        data[i] += aInput[i];
      }
    }
  }

  /**
   * Does nothing.
   */
  public void activate()
  {
    // NOP
  }

  /**
   * @return The current value of this cluster.
   */
  public float[] value()
  {
    return data;
  }

  /**
   * @return all attached connectors
   */
  public IConnector[] getConnectors()
  {
    return connectors;
  }

  /**
   * @return size of the cluster
   */
  public int size() {
    return size;
  }

  /**
   * Propagates the input values to all attached cluster. The
   * order of the attached connectors is not specified.
   * 
   * These values are added onto the other clusters. (but not done a recall for
   * the other clusters, this has to be done by calling
   * {@link NNRecall#recall(float[])}.
   */
  public void propagate()
  {
    int sizeJ = connectors.length; // NOPMD
    for ( int j=0; j<sizeJ; j++ )
    {
      connectors[j].propagate( data );
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.siemens.ctic4.nn.container.ICluster#replace(com.siemens.ctic4.nn.dataprocessing.ClusterReplacer)
   */
  public ICluster replace(ClusterReplacer replacer)
  {
    InputCluster cluster = new InputCluster(getName(), size);
    System.arraycopy( data, 0, cluster.data, 0, size );
    cluster.connectors = replacer.replace( connectors );
    return cluster;
  }

}
