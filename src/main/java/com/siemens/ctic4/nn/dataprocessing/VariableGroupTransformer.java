/*
 * Rewrites a variable group so that no base variable looks into the future. Each base's window is
 * shifted down by its upper lag so that the upper lag becomes zero, and the calculated variables
 * are rewritten through a LagReplacer given each base's shift. The results are written back into
 * the same group object, which is re-initialised and returned.
 */
package com.siemens.ctic4.nn.dataprocessing;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Transform one input variable group into another one.
 */
public class VariableGroupTransformer {

    private VariableGroup      mVariableGroup;
    private Variable[]         mBase;
    private IVariable[]        mCalc;
    private List<int[]>        mMinMaxLagsBase;
    private Map<Variable, Integer> mLagMap = new HashMap<Variable, Integer>();
    private int mNegLag;
    private int mPosLag;


    /**
     * Create new object.
     * @param aVariableGroup the input variable group.
     */
    public VariableGroupTransformer( VariableGroup aVariableGroup ) {
        mVariableGroup = aVariableGroup;
        mBase = mVariableGroup.getBase();
        mCalc = mVariableGroup.getCalc();
    }

    /**
     * Create a variable group where all variables are shifted to the present.
     *
     * @return a variable group.
     */
    public VariableGroup shiftFutureToPresent() {
        // Works on the array copies taken in the constructor, then installs them in the group and
        // runs its init.
        shiftLagsInit();
        mVariableGroup.setBaseVars(mBase);
        mVariableGroup.setCalc(mCalc);
        mVariableGroup.init();
        return mVariableGroup;
    }

    /**
     * A base with window -2..3 records a shift of 3 and becomes -5..0.
     */
    private void shiftLagsInit() {
        int min = 0, max = 0;
        mMinMaxLagsBase = new ArrayList<int[]>();
        int size = mCalc.length;
        for( int i = 0; i < size; i++ ) {
            mCalc[i].minMax(0, 0);
        }

        size = mBase.length;
        for( int i = 0; i < size; i++ ) {
            int minLocal = mBase[i].negLag();
            int maxLocal = mBase[i].posLag();
            // The original upper lag, keyed by variable, is what the LagReplacer receives.
            mLagMap.put(mBase[i], maxLocal);

            minLocal -= maxLocal;
            maxLocal = 0;

            mMinMaxLagsBase.add(new int[] {
                                minLocal, maxLocal
                });

            min = Math.min(min, minLocal);
            max = Math.max(max, maxLocal);
        }

        // The calc variables are rewritten while the bases still have their original windows.
        replaceLags(mLagMap);

        // max stays 0 because every maxLocal is 0, so the shared window runs from the lowest
        // shifted bound to zero.
        mNegLag = min - max;
        mPosLag = 0;

        size = mBase.length;
        for( int i = 0; i < size; i++ ) {
            mBase[i].setLag(mNegLag, mPosLag);
        }
        // Applied again because the rewritten calc variables may be new objects.
        size = mCalc.length;
        for( int i = 0; i < size; i++ ) {
            mCalc[i].minMax(0, 0);
        }
    }

    private void replaceLags( Map<Variable, Integer> lagMap ) {
        LagReplacer replacer = new LagReplacer(lagMap);
        int size = mCalc.length;
        for( int i = 0; i < size; i++ ) {
            mCalc[i] = mCalc[i].replace(replacer);
        }
    }
}
