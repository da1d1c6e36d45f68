/*
 * Variable group that reports its base variables' names, in base order, read from a copy of the
 * base array.
 */
package com.siemens.ctic4.nn.dataprocessing;

/**
 * Input variable group.
 */
public class InputVariableGroup extends VariableGroup {
    private static final long serialVersionUID = -7415898094661435382L;

    public String[] getVariableNames() {
        Variable[] base = getBase();
        String[] result = new String[base.length];
        int size = base.length;
        for( int i = 0; i < size; i++ ) {
            result[i] = base[i].getName();
        }
        return result;
    }
}
