package com.siemens.ctic4.nn;

import com.siemens.ctic4.nn.container.ICluster;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;

/**
 * Exception thrown if a cluster, which should be reported to outside the net
 * does not exist.
 * 
 */
public class ClusterDoesNotExistException extends NeuralNetException
{
  private static final long serialVersionUID = -6399174585595520471L;
  private ICluster[] mExistingCluster;

  public ClusterDoesNotExistException(String aNonExistingCluster,
          Collection<ICluster> aExistingClusters)
  {
    super("Cluster '" + aNonExistingCluster + " does not exist.");
    mExistingCluster = aExistingClusters.toArray(new ICluster[0]);
  }

  /**
   * Exception message is built up as follows:
   * 
   * <pre>
   * &quot;Cluster '+aNonExistingCluster+ &quot; does not exist. Existing clusters are: $names_list();
   * </pre>
   * 
   * @see java.lang.Throwable#getMessage()
   */
  @Override
  public String getMessage()
  {
    StringBuilder sb = new StringBuilder();
    sb.append(super.getMessage() + " Existing clusters are: ");
    Arrays.sort(mExistingCluster, new Comparator<ICluster>()
    {
      public int compare(ICluster o1, ICluster o2)
      {
        return o1.getName().compareTo(o2.getName());
      }
    });
    for (ICluster c : mExistingCluster)
    {
      sb.append(c.getName() + " ");
    }
    return sb.toString();
  }

}
