/*
 * Maps each old cluster to a replacement, building it on first request by asking the old cluster
 * to rebuild itself through this replacer. Later requests for the same cluster get the cached
 * result, and connector arrays are rebuilt element by element.
 */
package com.siemens.ctic4.nn.dataprocessing;

import com.siemens.ctic4.nn.container.ICluster;
import com.siemens.ctic4.nn.container.IConnector;

import java.util.HashMap;
import java.util.Map;

public class ClusterReplacer {
    private Map<ICluster, ICluster> mReplacer = new HashMap<ICluster, ICluster>();

    public ICluster replace(ICluster aOldCluster) {
        ICluster newOne = mReplacer.get(aOldCluster);
        if (newOne == null) {
            newOne = createNewOne(aOldCluster);
            // Stored only after createNewOne returns, so later lookups of the same old cluster get
            // this same replacement.
            mReplacer.put(aOldCluster, newOne);
        }
        return newOne;
    }

    private ICluster createNewOne(ICluster oldCluster) {
        return oldCluster.replace(this);
    }


    /**
     * Slot i of the result holds the replacement of aOldConnectors[i], so length and order match
     * the input.
     */
    public IConnector[] replace( IConnector[] aOldConnectors ) {
        IConnector[] newOnes = new IConnector[aOldConnectors.length];
        int size = newOnes.length;
        for( int i = 0; i < size; i++ ) {
            newOnes[i] = aOldConnectors[i].replace(this);
        }
        return newOnes;
    }
}
