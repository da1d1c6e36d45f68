package com.siemens.ctic4.nn.container;

import com.siemens.ctic4.nn.dataprocessing.ClusterReplacer;

import java.util.Arrays;

/**
 * The OutputConnector copies the output of a cluster at a given offset into
 * the target cluster. It is the counterpart of the {@link InputConnector}.
 * 
 * @see InputConnector
 * 
 */
public class OutputConnector extends SennObject implements IConnector,
		IConnectorHelper {

	private static final long serialVersionUID = -4204736534120960425L;
	private final int offset;
	private final int size;
	private final ICluster targetCluster;
	private final float[] data;

	private boolean isFirst;

	public OutputConnector(String aName, int aOffset, ICluster aTargetCluster) {
		super(aName);
		size = aTargetCluster.size();
		data = new float[size];
		
		Arrays.fill(data, 0F);
		
		offset = aOffset;
		targetCluster = aTargetCluster;
	}

	public ICluster getTargetCluster() {
		return targetCluster;
	}

	public void markAsFirst() {
		isFirst = true;
	}

	public void propagate(float[] aInput) {
		if (offset + aInput.length > size) {
			throw new IllegalStateException(getName()
					+ ": offset+input is bigger than size");
		}

		// copy the input into the target value
		System.arraycopy(aInput, 0, data, offset, aInput.length);

		targetCluster.addInput(data, isFirst);
	}

	public IConnector replace(ClusterReplacer clusterReplacer) {
		OutputConnector connector = new OutputConnector(getName(), offset, clusterReplacer.replace(targetCluster));
		connector.isFirst = isFirst;
		return connector;
	}
}
