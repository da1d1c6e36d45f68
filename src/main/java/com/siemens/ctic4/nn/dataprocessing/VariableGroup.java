/*
 * Owns the base variables that receive raw inputs and the calculated variables derived from them,
 * and drives both one input row at a time. Callers set the base and calc arrays, then init aligns
 * every base variable to one shared lag window. call first fills the buffers until the window is
 * full, returning NaN rows, then pushes each row and evaluates every calculated variable. Cloning
 * copies the bases and rebuilds the calculated variables through a VariableReplacer that maps each
 * original base to its clone.
 */
package com.siemens.ctic4.nn.dataprocessing;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.Arrays;

public abstract class VariableGroup
  implements Serializable, Cloneable {
    private static final long serialVersionUID = 5509110362667521543L;

    /**
     * True until a full window has been written with fill; call uses push afterwards.
     */
    private boolean fillMode = true;
    private Variable[]        mBase;
    private IVariable[]       mCalc;
    /**
     * NaN row returned while filling; sized to the calc count by setCalc.
     */
    private transient float[] mNan;
    private int               mPos;
    private int               mNegLag;
    private int               mPosLag;

    public Variable newVariable() {
        return newVariable(null);
    }

    public Variable newVariable( Object aUserData ) {
        return new Variable(aUserData);
    }

    /**
     * @return a vector with variable names
     */
    public abstract String[] getVariableNames();
    
    /**
     * Allocates the target with the source's runtime component type, so a Variable[] copy stays a
     * Variable[]; the elements themselves are not cloned.
     */
    private <T> T[] copy(T[] source) {
        Class<?> type = source.getClass().getComponentType();
        T[] target = (T[]) Array.newInstance(type, source.length);
        System.arraycopy(source, 0, target, 0, source.length);
        return target;
    }

    /**
     * A new array is returned, but the variables in it are the group's own objects.
     */
    public IVariable[] getCalc() {
        return copy(mCalc);
    }

    /**
     * Keeps the caller's array itself and rebuilds the NaN row to its length.
     */
    public void setCalc( IVariable[] aCalc ) {
        this.mCalc = aCalc;
        mNan = new float[ mCalc.length ];
        Arrays.fill(mNan, Float.NaN);
    }

    public Variable[] getBase() {
        return copy(mBase);
    }

    public void setBaseVars( Variable[] aBaseVars ) {
        mBase = aBaseVars;
    }

    /**
     * mNan is transient, so it is rebuilt from the restored calc array.
     */
    public Object readResolve() {
        setCalc(mCalc);
        return this;
    }

    /**
     * minMax(0, 0) only widens each calc window to include lag zero. The group window is the union
     * of all base windows and zero: bases -2..0 and -1..3 give -2..3. Every base is then set to
     * that window, which reallocates its buffer.
     */
    public void init() {
        int min = 0, max = 0;
        int size = mCalc.length;
        for( int i = 0; i < size; i++ ) {
            mCalc[i].minMax(0, 0);
        }

        size = mBase.length;
        for( int i = 0; i < size; i++ ) {
            min = Math.min(min, mBase[i].negLag());
            max = Math.max(max, mBase[i].posLag());
        }

        mNegLag = min;
        mPosLag = max;

        size = mBase.length;
        for( int i = 0; i < size; i++ ) {
            mBase[i].setLag(mNegLag, mPosLag);
        }
    }

    /**
     * aInputs needs one value per base variable, in base order. With window -2..1 (4 slots), the
     * first three calls fill slots 0 to 2 and return the NaN row; the fourth fills slot 3, ends
     * fill mode and returns the first evaluated row.
     */
    public float[] call( float[] aInputs ) {
        if( fillMode ) {
            int size = mBase.length;
            for( int i = 0; i < size; i++ ) {
                mBase[i].fill(mPos, aInputs[i]);
            }
            mPos++;
            if( mPos == mPosLag - mNegLag + 1 ) {
                fillMode = false;
                mPos = 1 - mNegLag;
                float[] result = new float[mCalc.length];
                size = mCalc.length;
                for( int i = 0; i < size; i++ ) {
                    result[i] = mCalc[i].value();
                }
                return result;
            }
            else {
                // The same array is returned each time, so callers must not write into it.
                return mNan;
            }
        }
        else {
            // Every base advances its ring before any calc variable reads, so each row shifts the
            // whole window by one sample.
            int size = mBase.length;
            for( int i = 0; i < size; i++ ) {
                mBase[i].push(aInputs[i]);
            }
            float[] result = new float[mCalc.length];
            size = mCalc.length;
            for( int i = 0; i < size; i++ ) {
                result[i] = mCalc[i].value();
            }
            mPos++;
            return result;
        }
    }

    public int negLag() {
        return mNegLag;
    }

    public int posLag() {
        return mPosLag;
    }

    /**
     * Return the number of base variables
     * @return the number of base variables
     */
    public int size() {
        return mBase.length;
    }

    /**
     * Goes back to fill mode; init reallocates every base buffer, discarding stored samples.
     */
    public void resetPreprocessing() {
        fillMode = true;
        mPos = 0;
        init();
    }

    /**
     * Keep only output variables which are in toBeKept == true;
     * @param aToBeKept
     */
    public void truncateOutputs( boolean[] aToBeKept ) {
        // The mask must match the calc count. Kept variables keep their order, so
        // {true,false,true} keeps calc 0 and 2, and setCalc resizes the NaN row.
        if( aToBeKept.length != mCalc.length ) {
            throw new IllegalArgumentException();
        }
        int len = 0;
        for( int i = 0; i < aToBeKept.length; i++ ) {
            if( aToBeKept[i] ) {
                len ++;
            }
        }
        int j = 0;
        IVariable[] newCalc = new IVariable[len];
        for( int i = 0; i < aToBeKept.length; i++ ) {
            if( aToBeKept[i] ) {
                newCalc[j++] = mCalc[i];
            }
        }
        setCalc(newCalc);
    }

    private float[] copy(float[] source) {
        float[] result = new float[ source.length ];
        System.arraycopy(source, 0, result, 0, source.length);
        return result;
    }

    /**
     * Bases are cloned first so the replacer can map each original to its copy. The replacer
     * caches results, so a variable reached twice maps to one copy.
     */
    public VariableGroup clone() {
        try {
            VariableGroup vg = (VariableGroup) super.clone();
            Variable[]    base = new Variable[mBase.length];
            int           size = mBase.length;
            for( int i = 0; i < size; i++ ) {
                base[i] = mBase[i].clone();
            }
            vg.mBase = base;
            VariableReplacer replace = new VariableReplacer(mBase, base);
            IVariable[]      calc = new IVariable[ mCalc.length ];
            size = mCalc.length;
            for( int i = 0; i < size; i++ ) {
                calc[i] = replace.replace(mCalc[i]);
            }
            vg.mCalc = calc;
            vg.mNan = copy(mNan);
            return vg;
        }
        catch( Exception ex ) {
            throw new RuntimeException("Should not happen", ex);
        }
    }
}
