/*
 * Holds one time series in a ring buffer covering a lag window from mNegLag to mPosLag. Callers
 * widen the window with minMax or set it with setLag, which allocates the buffer through init.
 * Values are then written with fill during warm-up or with push afterwards, and are read back by
 * lag relative to the current position. The lag bounds are serialized but the buffer is not;
 * readResolve reallocates it empty.
 */
package com.siemens.ctic4.nn.dataprocessing;

import com.siemens.ctic4.nn.impl.AbstractVariable;

/**
 * The variable class.
 */
public class Variable extends AbstractVariable implements Cloneable {
    private static final long serialVersionUID = -5705531164827287736L;

    /**
     * Inclusive lag window: mNegLag is the earliest readable lag, mPosLag the latest.
     */
    private int               mNegLag;
    private int               mPosLag;
    /**
     * Not serialized; rebuilt by init or readResolve.
     */
    private transient float[] mBuffer;
    /**
     * Ring index of lag zero.
     */
    private int mPos;
    private final Object mUserData;

    public Variable( Object aUserData ) {
        mUserData = aUserData;
    }

    public Variable() {
        this(null);
    }

    public Object getUserData() {
        return mUserData;
    }

    /**
     * Only widens, never shrinks, so repeated calls accumulate the most extreme lags: (0,0) then
     * (-3,1) gives -3..1. The buffer is not resized here.
     */
    public void minMax( int aMin, int aMax ) {
        mNegLag = Math.min(mNegLag, aMin);
        mPosLag = Math.max(mPosLag, aMax);
    }

    private final void checkRange( int aLag ) {
        if( aLag < mNegLag ) {
            throw new IllegalArgumentException("lag (" + aLag
                                               + ") must not be < neg lag ("
                                               + mNegLag + ")");
        }
        else if( aLag > mPosLag ) {
            throw new IllegalArgumentException("lag (" + aLag
                                               + ") must not be > pos lag ("
                                               + mPosLag + ")");
        }
    }

    /**
     * Writes directly to slot aPos without moving the ring position.
     */
    public void fill( int aPos, float aValue ) {
        mBuffer[ aPos ] = aValue;
    }

    /**
     * Advances lag zero one slot, then stores the value mPosLag slots ahead as the newest sample:
     * with lags -2..1 (4 slots) and mPos 2, mPos becomes 3 and the value lands in mod(4) = 0.
     */
    public void push( float aValue ) {
        mPos = mod(mPos + 1);
        int next = mod(mPos + mPosLag);
        mBuffer[next] = aValue;
    }

    /**
     * xmod wraps negative sums: with 4 slots, mPos 0 and lag -2, -2 % 4 is -2, giving index 2.
     */
    public float value( int aLag ) {
        checkRange(aLag);
        int next = xmod(mPos + aLag);
        return mBuffer[next];
    }

    protected final int mod( int aValue ) {
        return aValue % mBuffer.length;
    }

    protected final int xmod( int aValue ) {
        int result = aValue % mBuffer.length;
        return result >= 0 ? result : mBuffer.length + result;
    }

    public int negLag() {
        return mNegLag;
    }

    public int posLag() {
        return mPosLag;
    }

    public void setLag( int aNegLag, int aPosLag ) {
        this.mNegLag = aNegLag;
        this.mPosLag = aPosLag;
        init();
    }

    public Object readResolve() {
        mBuffer = new float[mPosLag - mNegLag + 1];
        return this;
    }

    /**
     * Window -3..2 gives 6 slots; mPos starts at 3, so lag -3 reads slot 0 and lag 2 reads slot 5.
     */
    public void init() {
        mBuffer = new float[mPosLag - mNegLag + 1];
        mPos = -mNegLag;
    }

    /**
     * The buffer is copied so the clone's pushes leave the original untouched; mUserData and the
     * other fields keep the values copied by super.clone.
     */
    public Variable clone() {
        try {
            Variable v = (Variable) super.clone();
            v.mBuffer = copy(mBuffer);
            return v;
        }
        catch( CloneNotSupportedException ex ) {
            throw new RuntimeException("Should not happen", ex);
        }
    }

    /**
     * The replacer picks the replacement; this variable's name is then copied onto whatever it
     * returns.
     */
    public IVariable replace(IReplacer variableReplacer) {
        IVariable var = variableReplacer.replace(this);
        var.setName(getName());
        return var;
    }

    public String toString() {
        return "(var "+(mUserData==null ? "unknown" : mUserData.toString())+")";
    }

    private float[] copy(float[] source) {
        float[] result = new float[ source.length ];
        System.arraycopy(source, 0, result, 0, source.length);
        return result;
    }
}
