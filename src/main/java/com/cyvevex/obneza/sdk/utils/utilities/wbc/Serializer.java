/*
 * Reads and writes a WBCTable with Kryo to and from files, streams and classpath resources. The
 * constructor registers the table class and every nested and array type it holds before any read
 * or write. The file and resource methods only open a stream and pass it to the stream methods.
 * Every failure, including a missing resource, is rethrown as NativeException with code -4231,
 * with the underlying exception as cause where there is one.
 */
package com.cyvevex.obneza.sdk.utils.utilities.wbc;

import common.NativeException;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;

import cz.muni.fi.xklinex.whiteboxAES.State;
import cz.muni.fi.xklinex.whiteboxAES.T1Box;
import cz.muni.fi.xklinex.whiteboxAES.T2Box;
import cz.muni.fi.xklinex.whiteboxAES.T3Box;
import cz.muni.fi.xklinex.whiteboxAES.XORBox;
import cz.muni.fi.xklinex.whiteboxAES.XORBoxState;
import cz.muni.fi.xklinex.whiteboxAES.XORCascade;
import cz.muni.fi.xklinex.whiteboxAES.XORCascadeState;
import cz.muni.fi.xklinex.whiteboxAES.generator.Bijection4x4;
import cz.muni.fi.xklinex.whiteboxAES.generator.ExternalBijections;
import cz.muni.fi.xklinex.whiteboxAES.generator.GF2MatrixEx;
import cz.muni.fi.xklinex.whiteboxAES.generator.LinearBijection;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Serializer
{
    /**
     * Each Serializer owns its own Kryo instance, set up once in the constructor and reused by
     * every call.
     */
    private final Kryo kryo = new Kryo();

    public Serializer()
    {
        // Kryo gives registered classes sequential IDs in registration order. A stored table reads
        // back only when the reader registers the same classes in the same order, so adding or
        // reordering lines here breaks existing data. Each array dimension is a distinct class and
        // needs its own entry.
        this.kryo.register(WBCTable.class);
        this.kryo.register(ExternalBijections.class);
        this.kryo.register(LinearBijection[].class);
        this.kryo.register(LinearBijection.class);
        this.kryo.register(GF2MatrixEx.class);
        this.kryo.register(int[][].class);
        this.kryo.register(int[].class);
        this.kryo.register(byte[][].class);
        this.kryo.register(byte[].class);
        this.kryo.register(long[].class);
        this.kryo.register(Bijection4x4[][].class);
        this.kryo.register(Bijection4x4[].class);
        this.kryo.register(Bijection4x4.class);
        this.kryo.register(T1Box[][].class);
        this.kryo.register(T1Box[].class);
        this.kryo.register(T1Box.class);
        this.kryo.register(T2Box[][].class);
        this.kryo.register(T2Box[].class);
        this.kryo.register(T2Box.class);
        this.kryo.register(T3Box[][].class);
        this.kryo.register(T3Box[].class);
        this.kryo.register(T3Box.class);
        this.kryo.register(State[].class);
        this.kryo.register(State.class);
        this.kryo.register(XORCascade[][].class);
        this.kryo.register(XORCascade[].class);
        this.kryo.register(XORCascade.class);
        this.kryo.register(XORCascadeState[].class);
        this.kryo.register(XORCascadeState.class);
        this.kryo.register(XORBox[].class);
        this.kryo.register(XORBox.class);
        this.kryo.register(XORBoxState[].class);
        this.kryo.register(XORBoxState.class);
    }

    public WBCTable deserialize(String filename)
            throws NativeException
    {
        try
        (
            FileInputStream stream = new FileInputStream(filename);
        )
        {
            // A NativeException from the stream overload is caught below and wrapped again, so it
            // becomes the cause of the outer exception.
            return deserialize(stream);
        }
        catch (Exception e)
        {
            throw new NativeException(-4231, e);
        }
    }

    public void serialize(WBCTable table, String filename)
            throws NativeException
    {
        try
        (
            FileOutputStream stream = new FileOutputStream(filename)
        )
        {
            serialize(table, stream);
        }
        catch (Exception e)
        {
            throw new NativeException(-4231, e);
        }
    }

    public WBCTable deserialize(InputStream is)
            throws NativeException
    {
        // Closing the Kryo Input also closes the wrapped stream, so the caller cannot reuse it
        // after this returns.
        try
        (
                Input input = new Input(is)
        )
        {
            // readObject reads no class tag, which matches writeObject in serialize, so only data
            // written that way reads back correctly.
            return this.kryo.readObject(input, WBCTable.class);
        }
        catch (Exception e)
        {
            throw new NativeException(-4231, e);
        }
    }

    public void serialize(WBCTable table, OutputStream os)
            throws NativeException
    {
        try
        (
            Output output = new Output(os)
        )
        {
            this.kryo.writeObject(output, table);
            // Output buffers internally; flush pushes the pending bytes to os.
            output.flush();
        }
        catch (Exception e)
        {
            throw new NativeException(-4231, e);
        }
    }

    public WBCTable deserializeResource(String filename)
            throws NativeException
    {
        // Class.getResourceAsStream resolves a name without a leading slash relative to this
        // class's package.
        try(final InputStream resourceAsStream = getClass().getResourceAsStream(filename))
        {
            // A missing resource yields null rather than an exception, so it is turned into a
            // NativeException here; the catch below then wraps it once more.
            if (resourceAsStream != null)
            {
                return deserialize(resourceAsStream);
            }

            throw new NativeException(-4231);
        }
        catch (Exception e)
        {
            throw new NativeException(-4231, e);
        }
    }
}
