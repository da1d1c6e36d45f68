package com.siemens.ctic4.nn.container;

import com.siemens.ctic4.nn.dataprocessing.ClusterReplacer;

/**
 * Does the connection between the external input and a {@link Cluster}. Every
 * time {@link #propagate(float[])} is called, the part of the input starting at
 * the offset with the given size is propagated to the attached cluster.
 * Therefore the result can be read on the next clusters activation.
 * 
 */
public class InputConnector extends SennObject implements IConnector,
        IConnectorHelper
{
  private static final long serialVersionUID = -4204736534120960425L;

  private final int offset;

  private final int size;

  /** Cluster this connector is pointed to. */
  private final ICluster targetCluster;

  /** Saves the input values for propagate. */
  private final float[] data;

  /** Is this connector the first connection to the cluster? */
  private boolean isFirst;

  /**
   * Constructor for an InputConnector.
   * 
   * @param aName
   * @param aOffset
   * @param aSize
   * @param aTargetCluster
   */
  public InputConnector(String aName, int aOffset, int aSize, ICluster aTargetCluster)
  {
    super(aName);
    data = new float[aSize];
    offset = aOffset;
    size = aSize;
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
   * Copies the part of the input starting at {@link #offset} into
   * {@link #data} and adds it onto the {@link #targetCluster}.
   */
  public void propagate(float[] aInput)
  {
    if ( offset+size > aInput.length )
    {
      throw new IllegalStateException(getName()+ ": offset+size is bigger than input ("+aInput.length+")" ); // NOPMD
    }
    System.arraycopy( aInput, offset, data, 0, data.length );
    targetCluster.addInput( data, isFirst );
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.siemens.ctic4.nn.container.IConnector#replace(com.siemens.ctic4.nn.dataprocessing.ClusterReplacer)
   */
  public IConnector replace(ClusterReplacer clusterReplacer)
  {
    InputConnector connector = new InputConnector(getName(), offset, size, clusterReplacer
            .replace(targetCluster));
    connector.isFirst = isFirst;
    return connector;
  }

}
