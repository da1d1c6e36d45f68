/*
 * Multiplies an input vector by per-output weights, writes it into a reused output buffer offset
 * by a shift, and passes the buffer to a target cluster. The constructor checks sizes and turns a
 * negative shift into a non-negative offset, which propagate relies on. The buffer is transient,
 * so readResolve rebuilds it after deserialization. replace copies the connector onto a
 * substituted cluster.
 */
package com.siemens.ctic4.nn.container;

import com.siemens.ctic4.nn.dataprocessing.ClusterReplacer;

import java.util.Arrays;

/**
 * The ShiftConnector is a special connector, which will take the given input
 * and shift this input either left or right to the cluster.
 * 
 * The OneToOneConnector is a special case of the ShiftConnector and just maps
 * the i node of the target cluster to the i node of this cluster.
 * 
 * 
 */
public class ShiftConnector extends SennObject implements IConnector, IConnectorHelper {

	private static final long serialVersionUID = 4709270590937235183L;

	protected final int inputSize, outputSize;

	private final boolean shiftRight;

	private final int shift;

	protected ICluster targetCluster;

	protected boolean isFirst;

	protected final float[] weights;
	
	private transient float[] output;

	public ShiftConnector(String id, float[] aWeights, int aInputSize, int aOutputSize, boolean aShiftRight, int aShift, ICluster aTargetCluster) {
		super(id);
		targetCluster = aTargetCluster;
		if (aWeights.length != aOutputSize) {
			throw new IllegalArgumentException("The size of the weights ("+aWeights.length+") must be the same size as the output (" + aOutputSize+")");
		}
		
		if (aShiftRight) {
			// A negative shift wraps by the size, e.g. outputSize 5 and shift -2 give 3; shift
			// equal to the size is allowed and leaves every output zero.
			if (Math.abs(aShift) > aOutputSize) {
				throw new IllegalArgumentException("Shift must be element of [-" + aOutputSize + ", " + aOutputSize + "]");
			}
			if (aShift < 0) {
				aShift = aShift + aOutputSize;
			}
		} else {
			if (Math.abs(aShift) > aInputSize) {
				throw new IllegalArgumentException("Shift must be element of [-" + aInputSize + ", " + aInputSize + "]");
			}
			if (aShift < 0) {
				aShift = aShift + aInputSize;
			}
		}

		weights = aWeights;
		
		shift = aShift;
		shiftRight = aShiftRight;

		inputSize = aInputSize;
		outputSize = aOutputSize;
		output = new float[outputSize];
	}

	public Object readResolve() {
		// The transient buffer is null after deserialization, so propagate would fail without
		// this.
		output = new float[outputSize];
		return this;
	}
	
	public void markAsFirst() {
		isFirst = true;
	}

	public ICluster getTargetCluster() {
		return targetCluster;
	}
	
	public int getInputSize() {
		return inputSize;
	}

	public int getOutputSize() {
		return outputSize;
	}

	public void propagate(float[] aData) {
		// The buffer is reused each call, so unwritten positions must be zero.
		Arrays.fill(output, 0F);
		
		if (shiftRight) {
			// Example: inputSize 4, outputSize 5, shift 3 gives size 2, filling output[3] and
			// output[4].
			int size = Math.min(inputSize, outputSize - shift);
			for (int i=0; i<size; i++) {
				output[i+shift] = weights[i+shift] * aData[i];
			}
		} else {
			// Example: inputSize 5, outputSize 4, shift 2 gives size 3, so output[0..2] take
			// aData[2..4] and output[3] stays zero.
			int size = Math.min(outputSize, inputSize - shift);
			for (int i=0; i<size; i++) {
				output[i] = weights[i] * aData[i + shift];
			}
		}
		
		targetCluster.addInput(output, isFirst);
	}

	public IConnector replace(ClusterReplacer clusterReplacer) {
		ShiftConnector connector = new ShiftConnector(getName(), weights, inputSize, outputSize, shiftRight, shift, clusterReplacer.replace(targetCluster));
		// The constructor does not take the flag, so it is copied explicitly.
		connector.isFirst = isFirst;
		return connector;
	}
}
