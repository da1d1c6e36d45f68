/*
 * Variable group that reports its calculated variables' names, in calc order; setCalc must have
 * run first, since the names are read from a copy of that array.
 */
package com.siemens.ctic4.nn.dataprocessing;

/**
 * Group of output variables.
 */
public class OutputVariableGroup extends VariableGroup {
    private static final long serialVersionUID = -7415898094661435382L;

    public String[] getVariableNames() {
        IVariable[] calc = getCalc();
        String[]    result = new String[calc.length];
        int         size = calc.length;
        for( int i = 0; i < size; i++ ) {
            result[i] = calc[i].getName();
        }
        return result;
    }
}
