package com.siemens.ctic4.nn.container;

import com.siemens.ctic4.nn.dataprocessing.ClusterReplacer;

/**
 * The NopConnector is used if there is no actual connector to use, e.g. to
 * link the bias-cluster to the input-cluster
 * 
 */
public class NopConnector extends SennObject implements IConnector,
		IConnectorHelper {

	private static final long serialVersionUID = 3455469964960222300L;
	private final ICluster targetCluster;

	public NopConnector(String aName, ICluster aTargetCluster) {
		super(aName);
		targetCluster = aTargetCluster;
	}
	
	public void markAsFirst() {
		// its "not" first, as there is no real input
		// the first real input would be the targetcluster
	}

	public ICluster getTargetCluster() {
		return targetCluster;
	}

	public int getOutputSize() {
		return targetCluster.size();
	}

	public void propagate(float[] aValue) {
		// do nothing, we don't propagate anything
	}

	public IConnector replace(ClusterReplacer clusterReplacer) {
		return new NopConnector(getName(), clusterReplacer.replace(targetCluster));
	}

}
