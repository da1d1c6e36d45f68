/*
 * Builds one network connector from an XML connector element, looking up its source and target
 * clusters by name. Its weight matrix comes from a shared-weights map or from an inline weights
 * child. The type attribute chooses the concrete connector class. When a source cluster exists,
 * the new connector is registered with it before being returned.
 */
package com.siemens.ctic4.nn.container;

import java.util.Map;

import org.jdom.Element;

/**
 * Creates connectors.
 * 
 */
public class ConnectorFactory
{

  /**
   * Returns a connector, which has the given element as part of the data.
   * @param aCluster Available cluster by their name.
   * @param aSharedWeights Available shared weights.
   * @param aConnectorElement Connector part which describes the connector.
   * @return new connector.
   */
  public IConnector getConnector(Map<String, ICluster> aCluster,
          Map<String, float[][]> aSharedWeights, Element aConnectorElement)
  {
    String id = aConnectorElement.getAttributeValue("id");
    String type = aConnectorElement.getAttributeValue("type");
    ICluster from = null;
    ICluster to = null;
    // If the connection child is missing, getChild returns null and this line throws.
    String fromStr = aConnectorElement.getChild("connection").getAttributeValue("from");
    String toStr = aConnectorElement.getChild("connection").getAttributeValue("to");
    to = aCluster.get(toStr);
    // A missing from attribute leaves from null. Only SHIFT and ONETOONE reject that; for the
    // other types the connector is then registered with no cluster.
    if (fromStr != null)
    {
      from = aCluster.get(fromStr);
    }
    String weightsRef = aConnectorElement.getAttributeValue("weightsref");

    // A shared matrix named by weightsref is used first. An absent reference, or a name not in the
    // map, falls back to the inline weights element.
    float[][] matrix = weightsRef != null ? aSharedWeights.get(weightsRef) : null;
    if (matrix == null)
    {
      Element weights = aConnectorElement.getChild("weights");
      if ( weights == null )
      {
        throw new NullPointerException("There is no weights attribute in connector: "+id);
      }
      matrix = Util.readWeights( weights );
    }

    IConnector connector = null;
    if ("BPCONIMPL".equals(type) || "SBPCON".equals(type))
    {
      // After Util.transpose the matrix must have exactly one row, and that row's entries become
      // the bias vector.
      if ("bias".equals(fromStr))
      {
        matrix = Util.transpose(matrix);
        if ( matrix.length != 1 )
        {
          throw new IllegalArgumentException( "Weights of bias connector '"+id+"' has to be a vector" );
        }
        float[] vector = matrix[0];
        connector = new BiasConnector(id, vector, to);
      }
      else
      {
        connector = new BpConnector(id, matrix, to);
      }
    }
    else if ("SHIFT".equals(type))
    {
      int shift = Integer.parseInt(aConnectorElement.getAttributeValue("shift"));
      boolean shiftRight = "1".equals(aConnectorElement.getAttributeValue("shift-right"));
      if (from == null) // NOPMD
      {
        throw new AssertionError("From is expected to be non null");
      }
      // Only the first weight row is used, together with both cluster sizes, so from must be known
      // here.
      connector = new ShiftConnector(id, matrix[0], from.size(), to.size(),
                                          shiftRight, shift, to);
    }
    else if ("ONETOONE".equals(type))
    {
      if (from == null)
      {
        throw new AssertionError( "From is expected to be non null" );
      }
      // As with SHIFT, only row zero of the matrix and both cluster sizes are passed on.
      connector = new OneToOneConnector(id, matrix[0], from.size(), to.size(), to);
    }
    else
    {
      throw new IllegalStateException( "Wrong connector type: " + type );
    }
    if (from != null)
    {
      ((IClusterHelper) from).addConnector(connector);
    }
    return connector;
  }
}
