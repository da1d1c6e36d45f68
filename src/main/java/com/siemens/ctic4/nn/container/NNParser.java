package com.siemens.ctic4.nn.container;

import com.siemens.ctic4.nn.dataprocessing.parser.JDomUtil;
import com.siemens.ctic4.nn.function.FunctionFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;

/**
 * The parser used for parsing the xml-file and creating an runable network
 *
 */
public class NNParser {

	private ConnectorFactory mConnectorFactory = new ConnectorFactory();

	private Map<String, IConnector> mConnectors = new HashMap<String, IConnector>();

	private Map<String, ICluster> mClusters = new HashMap<String, ICluster>();

	private Map<String, float[][]> mWeights = new HashMap<String, float[][]>();

	private Map<ICluster, Integer> mInputOffsets = new HashMap<ICluster, Integer>();

	private Map<ICluster, Integer> mOutputOffsets = new HashMap<ICluster, Integer>();
	
	private Set<ICluster> mUnusedOutputs = new HashSet<ICluster>();

	private int mOutSize;

	private int mInSize;

	/**
	 * Parses the root element of a SENN xml-file and returns the resulting
	 * recall
	 * 
	 * @param aRoot
	 * @return
	 */
	public NNRecall parseRecall(Element aRoot) {
		handleClusters(JDomUtil.getChildren(aRoot,"cluster"));

		computeOutputSize();

		computeInputSize();
		
		handleWeights(JDomUtil.getChildren(aRoot, "weights"));
		
		// handle all connectors, which are not input / output
		handleConnectors(JDomUtil.getChildren(aRoot, "connector"));
		
		// now handle the connectors from the input-cluster and to the output-cluster
		handleInputConnectors();
		
		handleOutputConnectors();
		
		ICluster biasCluster = mClusters.get("__bias__");
		NopConnector nop = new NopConnector("bias-nop", biasCluster);
		((IClusterHelper)mClusters.get("__input__")).addConnector(nop);

		return new NNRecall(sortClusters());
	}

	/**
	 * Sort the clusters in an ordering so no cluster uses the output of a yet
	 * "uncalculated" (sorted) cluster as its input
	 * 
	 * @return
	 */
	private ICluster[] sortClusters() {
		// sort the cluster, so the first element is the input for all other
		// clusters
		Set<ICluster> isFirst = new HashSet<ICluster>();
		List<ICluster> arrayList = new ArrayList<ICluster>();
		Set<ICluster> clusterWithFeed;
		Set<ICluster> clusters = new HashSet<ICluster>(mClusters.values());
		while (!clusters.isEmpty()) {

			clusterWithFeed = new HashSet<ICluster>();

			for (ICluster cluster : clusters) {
				IConnector[] connectors =
						((IClusterHelper) cluster).getConnectors();
				for (int i = 0, size = connectors.length; i < size; i++) {
					IConnector conn = connectors[i];
					ICluster targetCluster = conn.getTargetCluster();
					if (targetCluster != null) {
						clusterWithFeed.add(targetCluster);
					}
				}
			}

			Set<ICluster> clusterWithNoFeed = new HashSet<ICluster>(clusters);
			clusterWithNoFeed.removeAll(clusterWithFeed);

			// the clusters with no feed are put first (these are the input
			// cluster or one connected to another input cluster)
			for (ICluster noFeed : clusterWithNoFeed) {
				IConnector[] connectors =
						((IClusterHelper) noFeed).getConnectors();
				for (int i = 0, size = connectors.length; i < size; i++) {
					IConnector conn = connectors[i];
					ICluster targetCluster = conn.getTargetCluster();
					if (!isFirst.contains(targetCluster)) {
						((IConnectorHelper) conn).markAsFirst();
						isFirst.add(targetCluster);
					}
				}
				arrayList.add(noFeed);
			}

			// prepare for next round
			clusters = clusterWithFeed;
		}
		
		// move the input-cluster to the front
		for (int i = 1, size=arrayList.size(); i<size; i++) {
			ICluster cluster = arrayList.get(i);
			if (cluster.getName().equals("__input__")) {
				arrayList.remove(i);
				arrayList.add(0, cluster);
				break;
			}
		}

		return arrayList.toArray(new ICluster[0]);
	}

	private void handleWeights(List<Element> aChildren) {
		for (Element weightsElement : aChildren) {
			String id = weightsElement.getAttributeValue("id");
			float[][] weights = Util.readWeights(weightsElement);
			
			mWeights.put(id, weights);

		}
	}
	
	/**
	 * Compute the total size of the output
	 */
	private void computeOutputSize() {
		mOutSize = 0;
		for (ICluster cluster : mOutputOffsets.keySet()) {
			int size = mOutputOffsets.get(cluster) + cluster.size();
			if (size > mOutSize) {
				mOutSize = size;
			}
		}
	}

	/**
	 * Compute the total size of the input
	 */
	private void computeInputSize() {
		mInSize = 0;
		for (ICluster cluster : mInputOffsets.keySet()) {
			int size = mInputOffsets.get(cluster) + cluster.size();
			if (size > mInSize) {
				mInSize = size;
			}
		}
	}

	/**
	 * Create and register the input-cluster and the connectors to the other
	 * "first" cluster
	 */
	private void handleInputConnectors() {
		InputCluster input = new InputCluster("__input__",
				mInSize);

		for (ICluster cluster : mInputOffsets.keySet()) {
			int offset = mInputOffsets.get(cluster);
			InputConnector inputConn =
					new InputConnector(cluster.getName(), offset,
							cluster.size(), cluster);

			input.addConnector(inputConn);
		}

		mClusters.put(input.getName(), input);
	}

	/**
	 * Create and register the output-cluster and the connectors from the other
	 * "last" cluster
	 */
	private void handleOutputConnectors() {
		Cluster outputCluster =
				new Cluster("__output__", mOutSize, FunctionFactory
						.getFunction("id"));

		for (ICluster cluster : mOutputOffsets.keySet()) {
			int offset = mOutputOffsets.get(cluster);
			OutputConnector outputConn = new OutputConnector(cluster.getName(), offset, outputCluster);

			((IClusterHelper)cluster).addConnector(outputConn);
		}

		mClusters.put(outputCluster.getName(), outputCluster);
	}

	/**
	 * parses the connectors out of the given connector-elements
	 * 
	 * @param aList
	 */
	private void handleConnectors(List<Element> aList) {
		// add the bias cluster
		BiasCluster bias = new BiasCluster("__bias__");
		mClusters.put(bias.getName(), bias);
		
		for (Element connectorElement : aList) {

			String id = connectorElement.getAttributeValue("id");

			IConnector con = mConnectorFactory.getConnector(mClusters, mWeights, connectorElement);
			mConnectors.put(id, con);

			if (con instanceof BiasConnector) {
				bias.addConnector(con);
			}
		}
	}

	/**
	 * Parses the cluster out of the List, and the network-information, like
	 * input- and output-offset and also links the activation-function
	 * to this cluster
	 * 
	 * @param aList
	 */
	private void handleClusters(List<Element> aList) {
		// process all clusters
		for (Element clusterElement : aList) {
			String id = clusterElement.getAttributeValue("id");
			int size = Integer.parseInt(clusterElement.getChildTextTrim("size"));
			String activationFunction =
					clusterElement.getChild("activation_func")
							.getAttributeValue("name");
			String inputOffsetStr = clusterElement.getChildTextTrim("input-offset");
			String outputOffsetStr = clusterElement.getChildTextTrim("output-offset");

			if (inputOffsetStr != null && outputOffsetStr != null) {
				throw new IllegalStateException("inputOffset and outputOffset must not be set together, either one or none");
			}

			Cluster cluster =
					new Cluster(id, size, FunctionFactory
							.getFunction(activationFunction));
			mClusters.put(id, cluster);

			if (inputOffsetStr != null) {
				mInputOffsets.put(cluster, Integer.parseInt(inputOffsetStr));
			} else if (outputOffsetStr!=null) {
				mOutputOffsets.put(cluster,
						Integer.parseInt(outputOffsetStr));
				
				if ("false".equals(clusterElement.getAttributeValue("recall"))) {
					mUnusedOutputs.add(cluster);
				}
			}
		}
	}

	public boolean[] getRealOutputs() {
		// find the maximum offset of the output
		int len = 0;
		int maxOffset = -1;
		for (ICluster cluster : mOutputOffsets.keySet()) {
			int offset = mOutputOffsets.get(cluster);
			if (maxOffset < offset) {
				maxOffset = offset;
				len = maxOffset + cluster.size();
			}
		}

		boolean[] result = new boolean[len];
		for (ICluster cluster : mOutputOffsets.keySet()) {
			if (!mUnusedOutputs.contains(cluster)) {
				int offset = mOutputOffsets.get(cluster);
				int size = cluster.size();
				for (int i=0; i<size; i++) {
					result[offset+i] = true;
				}
			}
		}

		return result;
	}
}
