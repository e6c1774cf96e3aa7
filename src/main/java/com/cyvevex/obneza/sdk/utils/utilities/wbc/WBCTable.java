/*
 * Holds the lookup-table arrays and outer encodings that the AES engine here is initialised from,
 * in a Serializable form that Serializer writes with Kryo. The table arrays come from an AES
 * engine, through the constructor or populateTable. The outer encodings are set separately through
 * setExternalBijections. equals and hashCode both cover all six fields deeply.
 */
package com.cyvevex.obneza.sdk.utils.utilities.wbc;

import cz.muni.fi.xklinex.whiteboxAES.AES;
import cz.muni.fi.xklinex.whiteboxAES.T1Box;
import cz.muni.fi.xklinex.whiteboxAES.T2Box;
import cz.muni.fi.xklinex.whiteboxAES.T3Box;
import cz.muni.fi.xklinex.whiteboxAES.XORCascade;
import cz.muni.fi.xklinex.whiteboxAES.XORCascadeState;
import cz.muni.fi.xklinex.whiteboxAES.generator.ExternalBijections;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

public class WBCTable
    implements Serializable
{
    private static final long serialVersionUID = 0L;
    public static final int BYTES = 0;
    public static final int ROUNDS = 0;
    public static final int T1BOXES = 0;

    /**
     * Default shapes are 10 rows of 16 for t2 and t3, 10 of 8 for xor, 2 of 16 for t1, and 2 for
     * xorState. Taking arrays from an AES engine replaces these arrays outright.
     */
    protected T2Box[][] t2 = new T2Box[10][16];
    protected T3Box[][] t3 = new T3Box[10][16];
    protected XORCascadeState[] xorState = new XORCascadeState[2];
    protected XORCascade[][] xor = new XORCascade[10][8];
    protected T1Box[][] t1 = new T1Box[2][16];
    protected ExternalBijections extc = new ExternalBijections();

    /**
     * The no-argument constructor lets Kryo create an instance before filling its fields.
     */
    public WBCTable()
    {
    }

    /**
     * Leaves extc at its fresh default; the outer encodings must be set through
     * setExternalBijections.
     */
    public WBCTable(AES aes)
    {
        this.t1 = aes.getT1();
        this.xorState = aes.getXorState();
        this.t2 = aes.getT2();
        this.t3 = aes.getT3();
        this.xor = aes.getXor();
    }

    /**
     * The getters return the internal arrays themselves, so a caller's changes alter this table.
     */
    public T1Box[][] getT1()
    {
        return this.t1;
    }

    public T2Box[][] getT2()
    {
        return this.t2;
    }

    public T3Box[][] getT3()
    {
        return this.t3;
    }

    public XORCascade[][] getXor()
    {
        return this.xor;
    }

    public XORCascadeState[] getXorState()
    {
        return this.xorState;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        WBCTable wbcTable = (WBCTable)o;
        // deepEquals descends into nested arrays and compares each box with its own equals; extc
        // relies on ExternalBijections.equals.
        return (Objects.equals(this.extc, wbcTable.extc)) && (Arrays.deepEquals(this.t2, wbcTable.t2)) && (Arrays.deepEquals(this.t3, wbcTable.t3)) && (Arrays.deepEquals(this.xorState, wbcTable.xorState)) && (Arrays.deepEquals(this.xor, wbcTable.xor)) && (Arrays.deepEquals(this.t1, wbcTable.t1));
    }

    @Override
    public int hashCode()
    {
        // Objects.hash of one value gives 31 plus that value's hash, or 31 for null. Each array's
        // deep hash is then folded in with 31, using the same fields as equals so that equal
        // tables hash alike.
        int result = Objects.hash(new Object[] { this.extc });
        result = 31 * result + Arrays.deepHashCode(this.t2);
        result = 31 * result + Arrays.deepHashCode(this.t3);
        result = 31 * result + Arrays.deepHashCode(this.xorState);
        result = 31 * result + Arrays.deepHashCode(this.xor);
        result = 31 * result + Arrays.deepHashCode(this.t1);
        return result;
    }

    void populateTable(AES aes)
    {
        this.t1 = aes.getT1();
        this.xorState = aes.getXorState();
        this.t2 = aes.getT2();
        this.t3 = aes.getT3();
        this.xor = aes.getXor();
    }

    void setExternalBijections(ExternalBijections extc)
    {
        this.extc = extc;
    }

    ExternalBijections getExternalBijections()
    {
        return this.extc;
    }

    static {
        // Runs once, when the class is first initialised, before any constructor or static member
        // use.
        strings.StringTable.load(WBCTable.class, 56);
    }
}
