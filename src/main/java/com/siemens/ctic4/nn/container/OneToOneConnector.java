package com.siemens.ctic4.nn.container;

import com.siemens.ctic4.nn.dataprocessing.ClusterReplacer;

/**
 * The OneToOneConnector is a special connector which maps exactly one input-node to one output-node
 * It is the "1:1"-shift of a clusters aligned values to the values of the target cluster
 *
 */
public class OneToOneConnector extends ShiftConnector {

	private static final long serialVersionUID = 1829855314102942150L;

	public OneToOneConnector(String id, float[] aWeights, int aInputSize, int aOutputSize, ICluster aTargetCluster) {
		super(id, aWeights, aInputSize, aOutputSize, true, 0, aTargetCluster);
	}

	@Override
	public IConnector replace(ClusterReplacer clusterReplacer) {
		OneToOneConnector connector = new OneToOneConnector(getName(), weights, inputSize, outputSize, clusterReplacer.replace(getTargetCluster()));
		connector.isFirst = isFirst;
		return connector;
	}

}
