package com.siemens.ctic4.nn.container;

import com.siemens.ctic4.nn.ClusterDoesNotExistException;
import com.siemens.ctic4.nn.dataprocessing.ClusterReplacer;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * The NNRecall-class contains the definition to build and create the recall-process, so the 
 * recall functionality
 *
 */
public class NNRecall implements Serializable, Cloneable {
    private static final long serialVersionUID = 8220706987975990561L;

	private Map<String, ICluster> mClusterMap = new HashMap<String, ICluster>();

	private ICluster[] mClusters;

	/**
	 * The default constructor with the sorted cluster as parameter.
	 * All clusters are sorted so the input-cluster comes first and the
	 * order of all following clusters is determend by the input of that 
	 * clusters.
	 * So no cluster uses the output of a cluster, which has a index 
	 * equal or higher than the cluster itself. 
	 * @param aClusters
	 */
	public NNRecall(ICluster[] aClusters) {
		init(aClusters);
	}

	/**
	 * Initialize the NNRecall
	 * 
	 * @param aClusters
	 */
	private void init(ICluster[] aClusters) {
		mClusters = aClusters;
		
        for (ICluster cluster : mClusters) {
			mClusterMap.put(cluster.getName(), cluster);
		}
	}

	/**
	 * return the named cluster
	 * if the cluster does not exist, throw an {@link ClusterDoesNotExistException}
	 * 
	 * @param aName
	 * @return the cluster with the given name
	 * @throws ClusterDoesNotExistException
	 */
	public ICluster getCluster(String aName)
			throws ClusterDoesNotExistException {
		ICluster cluster = mClusterMap.get(aName);
		if (cluster == null) {
			throw new ClusterDoesNotExistException(aName, mClusterMap.values());
		}
		return cluster;
	}

	/**
	 * Performing the actual recall by taking the parameter as the values of the
	 * input-cluster and returning the values of the output-cluster
	 * 
	 * @param aFloat
	 * @return the values of the output-cluster
	 */
	public float[] recall(float[] aFloat) {
		mClusters[0].addInput(aFloat, true);
        for (int i = 0, size = mClusters.length; i < size; i++) {
			mClusters[i].propagate();
		}
		return mClusters[mClusters.length - 1].value();
	}

	/**
	 * Return the nn as a dot-formated string, which can be plotted by using
	 * neato
	 * 
	 * @return this nn in the dot-format
	 */
	public String toDOT() {
		StringBuilder sb = new StringBuilder();
		sb.append("digraph g {\n");

        for (ICluster cluster : mClusters) {
			for (IConnector conn : ((IClusterHelper) cluster).getConnectors()) {
				String from = cluster.getName().replaceAll("[.]", "_");
				String to =
						conn.getTargetCluster().getName().replaceAll("[.]", "_");

				sb.append(from).append(" -> ").append(to).append(";\n");
			}
		}

		sb.append("}");
		return sb.toString();
	}
	
	@Override
	public NNRecall clone() {
		ClusterReplacer replacer = new ClusterReplacer();
		ICluster[] newOnes = new ICluster[mClusters.length];
		for (int i = mClusters.length-1; i>=0; i--) {
			newOnes[i] = replacer.replace(mClusters[i]);
		}
		
		try {
			NNRecall clone = (NNRecall) super.clone();
			// the clone needs its own map, otherwise the original one would be overwritten
			clone.mClusterMap = new HashMap<String, ICluster>();
			clone.init(newOnes);
			return clone;
		} catch (CloneNotSupportedException exp) {
			throw new RuntimeException(exp);
		}
	}
}
