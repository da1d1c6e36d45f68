/*
 * Maps an old variable to the variable that takes its place.
 */
package com.siemens.ctic4.nn.dataprocessing;

public interface IReplacer {
    public IVariable replace( IVariable aOldVar );
}
