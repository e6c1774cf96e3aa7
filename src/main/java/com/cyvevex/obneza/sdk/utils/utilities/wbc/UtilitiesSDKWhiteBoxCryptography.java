/*
 * Runs AES single-block and counter-mode operations through the lookup tables held in a WBCTable.
 * Each public method checks its inputs, builds an AES engine from the table, and reports the
 * outcome as a NativeResult instead of throwing. A success carries code 0 and the output; a
 * failure carries an error code. Counter mode encrypts successive counter blocks and XORs them
 * into the data, so decryption is the same call. The WithMasterKey variants first load a table
 * from a bundled resource.
 */
package com.cyvevex.obneza.sdk.utils.utilities.wbc;

import common.NativeResult;
import common.NativeException;

import cz.muni.fi.xklinex.whiteboxAES.AES;
import cz.muni.fi.xklinex.whiteboxAES.State;
import cz.muni.fi.xklinex.whiteboxAES.generator.ExternalBijections;

import java.util.Arrays;

import strings.StringTable;

public class UtilitiesSDKWhiteBoxCryptography
{
    private static void encryptState(State state, AES aes, ExternalBijections externalBijections)
    {
        // Order matters: transpose, then the outer input encoding, the table rounds, and the outer
        // output encoding, all working on the same state.
        state.transpose();
        AES.applyExternalEnc(state, externalBijections, true);
        aes.crypt(state);
        AES.applyExternalEnc(state, externalBijections, false);
    }

    private static byte[] encryptBlock(AES aes, ExternalBijections bijections, byte[] block)
    {
        State state = new State(block, true, false);

        encryptState(state, aes, bijections);

        return state.getState();
    }

    private static byte[] processBlock(WBCTable table, boolean type, byte[] data)
    {
        // A fresh engine is built for each call; the counter path instead builds one and reuses it
        // for every block.
        AES aes = new AES();
        aes.setEncrypt(type);
        aes.init(table);
        return encryptBlock(aes, table.getExternalBijections(), data);
    }

    private UtilitiesSDKWhiteBoxCryptography()
    {
    }

    private static void requireNonEmpty(byte[] data) throws NativeException
    {
        if (data == null) throw new NativeException(-4205);
        if (data.length == 0) throw new NativeException(-4206);
    }

    private static void requireBlockSize(byte[] data) throws NativeException
    {
        if (data == null) throw new NativeException(-4232);
        if (data.length != 16) throw new NativeException(-4207);
    }

    private static void requireTable(WBCTable table) throws NativeException
    {
        if (table == null) throw new NativeException(-4231);
    }

    public static NativeResult encryptAESBlock(WBCTable table, byte[] data)
    {
        try
        {
            // Checks run in the order data, length, table, so when both data and table are bad the
            // data error wins. A non-16-byte input returns -4206, the same code as an empty one.
            requireNonEmpty(data);

            if (data.length != 16) return new NativeResult(-4206);

            requireTable(table);
            byte[] result = processBlock(table, true, data);
            return new NativeResult(0, result);
        }
        catch (NativeException e1)
        {
            return new NativeResult(e1.getCode());
        }
        catch (Exception e)
        {
            // Any other runtime failure during the table lookups maps to the general code -4299.
            return new NativeResult(-4299);
        }
    }

    public static NativeResult encryptAESCTR(WBCTable table, byte[] counter, byte[] data)
    {
        try
        {
            // Data may have any nonzero length. The counter must be exactly 16 bytes: null gives
            // -4232 and any other length gives -4207.
            requireNonEmpty(data);
            requireBlockSize(counter);
            requireTable(table);

            AES aes = new AES();
            aes.setEncrypt(true);
            aes.init(table);

            byte[] result = new byte[data.length];
            // Working on a copy leaves the caller's counter array unchanged.
            byte[] keyStream = Arrays.copyOf(counter, 16);
            // Example: 20 bytes of data take two passes. At j=0, 16 bytes are XORed; at j=16, the
            // last 4 are. The counter is bumped after every pass, the last one included.
            for (int j = 0; j < data.length; j += 16)
            {
                byte[] encrypted = encryptBlock(aes, table.getExternalBijections(), keyStream);

                for (int i = 0; i < Math.min(16, data.length - j); i++)
                {
                    result[j + i] = (byte) (data[j + i] ^ encrypted[i]);
                }

                // Increments the counter as a 128-bit big-endian number: the last byte goes up,
                // and each byte that wraps to 0 carries into the one before it. So ...00 FF
                // becomes ...01 00, and all FF wraps to all zeros.
                for (int i = keyStream.length - 1; i >= 0; i--)
                {
                    if (++keyStream[i] != 0) break;
                }
            }
            return new NativeResult(0, result);
        }
        catch (NativeException e)
        {
            return new NativeResult(e.getCode());
        }
        catch (Exception e)
        {
            return new NativeResult(-4299);
        }
    }

    public static NativeResult decryptAESCTR(WBCTable table, byte[] counter, byte[] data)
    {
        // XOR with the same keystream undoes itself, so decrypting with the same table and counter
        // is the same operation as encrypting.
        return encryptAESCTR(table, counter, data);
    }

    public static NativeResult encryptAESCTRWithMasterKey(byte[] counter, byte[] data)
    {
        try
        {
            Serializer ser = new Serializer();
            // The table is read from the resource again on every call; a load failure returns that
            // NativeException's code.
            WBCTable table = ser.deserializeResource(StringTable.get(2092));
            return encryptAESCTR(table, counter, data);
        }
        catch (NativeException e)
        {
            return new NativeResult(e.getCode());
        }
    }

    public static NativeResult decryptAESCTRWithMasterKey(byte[] counter, byte[] data)
    {
        // Uses the same XOR symmetry as decryptAESCTR.
        return encryptAESCTRWithMasterKey(counter, data);
    }
}
