/*
 * Contract for a named, serializable series read at a lag offset, with a lag range that can be
 * widened and replacement through an IReplacer.
 */
package com.siemens.ctic4.nn.dataprocessing;

import java.io.Serializable;

public interface IVariable extends Serializable, Cloneable {
    public float value(int aLag);
    public float value();
    public void minMax(int aMin, int aMax);
    public boolean isConstant();
    public void setName(String aName);
    public String getName();
    public IVariable replace( IReplacer aReplacer );
}
