package app.crypto;

import com.cyvevex.obneza.sdk.utils.utilities.obfuscated.g6_2;
import com.cyvevex.obneza.sdk.utils.utilities.obfuscated.l7;
import com.cyvevex.obneza.sdk.utils.utilities.obfuscated.o5_2;

import strings.StringTable;

/**
 * A wrapper class that allows block ciphers to be used to process data in a piecemeal fashion. Input is buffered
 * and a block is output as soon as the buffer is full, or on a doFinal.
 */
public class BufferedBlockCipher {
    protected byte[] buffer;
    protected int bufferOffset;
    protected BlockCipher cipher;

    protected boolean forEncryption;
    protected boolean requiresFullBlocks;
    protected boolean isWrapped;

    protected o5_2 aeadCipher;

    /**
     * Create a buffered block cipher without padding.
     *
     * @param cipher the underlying block cipher this buffering object wraps.
     */
    public BufferedBlockCipher(BlockCipher cipher) {
        this.cipher = cipher;

        if (cipher instanceof o5_2) {
            this.aeadCipher = (o5_2) cipher;

            // The buffer is sized by the o5_2 cipher when present, otherwise by the block size.
            this.buffer = new byte[aeadCipher.f()];
        } else {
            this.aeadCipher = null;
            this.buffer = new byte[cipher.getBlockSize()];
        }

        this.bufferOffset = 0;

        //
        // check if we can handle partial blocks on doFinal.
        //
        String name = cipher.getAlgorithmName();
        int idx = name.indexOf('/') + 1;

        // Only the name after the first '/' is checked. With no '/', idx is 0 and both name checks
        // are skipped.
        isWrapped = (idx > 0 && name.startsWith(StringTable.get(3418), idx));

        // Only these ciphers accept a partial final block in doFinal2.
        requiresFullBlocks = isWrapped || cipher instanceof l7 || (idx > 0 && name.startsWith("OpenPGP", idx));
    }

    /**
     * initialise the cipher.
     *
     * @param forEncryption if true the cipher is initialised for encryption, if false for decryption.
     * @param params        the key and other data required by the cipher.
     */
    public void init(boolean forEncryption, ByteSource params) {
        this.forEncryption = forEncryption;

        // Reset runs before init, so buffered bytes from an earlier run are wiped.
        reset();

        cipher.init(forEncryption, params);
    }

    /**
     * Return the blocksize for the underlying cipher.
     *
     * @return the blocksize for the underlying cipher.
     */
    public int getBlockSize() {
        return cipher.getBlockSize();
    }

    /**
     * Process an array of bytes, producing output if necessary.
     *
     * @param in     the input byte array.
     * @param inOff  the offset at which the input data starts.
     * @param len    the number of bytes to be copied out of the input array.
     * @param out    the space for any output that might be produced.
     * @param outOff the offset from which the output will be copied.
     * @return the number of output bytes copied to out.
     */
    public int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff) {
        if (len < 0) {
            throw new IllegalArgumentException("Can't have a negative input length!");
        }

        int blockSize = getBlockSize();
        // Output room is checked before any state changes, so a short out throws with the buffer
        // intact.
        int length = getUpdateOutputSize(len);

        if (length > 0) {
            if ((outOff + length) > out.length) {
                throw new g6_2(StringTable.get(3420));
            }
        }

        int resultLen = 0;
        // gapLen is the free space in the buffer; a 16-byte buffer holding 5 bytes has 11 free.
        int gapLen = buffer.length - bufferOffset;

        // Only when the input overflows the buffer: fill it, emit that block, then process whole
        // blocks directly from in.
        if (len > gapLen) {
            System.arraycopy(in, inOff, buffer, bufferOffset, gapLen);

            resultLen += cipher.processBytes(buffer, 0, out, outOff);

            bufferOffset = 0;
            len -= gapLen;
            inOff += gapLen;

            if (aeadCipher != null) {
                int blockCount = len / aeadCipher.f();

                if (blockCount > 0) {
                    resultLen += aeadCipher.b(in, inOff, blockCount, out, outOff + resultLen);

                    len -= blockCount * aeadCipher.f();
                    inOff += blockCount * aeadCipher.f();
                }
            } else {
                // The strict > leaves the last block to the buffer path. With 16-byte blocks and
                // 32 bytes left, one block goes out here and the final 16 go out below.
                while (len > buffer.length) {
                    resultLen += cipher.processBytes(in, inOff, out, outOff + resultLen);

                    len -= blockSize;
                    inOff += blockSize;
                }
            }
        }

        System.arraycopy(in, inOff, buffer, bufferOffset, len);

        bufferOffset += len;

        // A full buffer is emitted at once, so bufferOffset stays below buffer.length between
        // calls.
        if (bufferOffset == buffer.length) {
            resultLen += cipher.processBytes(buffer, 0, out, outOff + resultLen);
            bufferOffset = 0;
        }

        return resultLen;
    }

    /**
     * Process the last block in the buffer.
     *
     * @param out   the array the block currently being held is copied into.
     * @param outOff the offset at which the copying starts.
     * @return the number of output bytes copied to out.
     * @throws CipherException if data remains in the buffer and the cipher does not take a partial block.
     */
    public int doFinal2(byte[] out, int outOff) {
        try {
            // Room for the pending bufferOffset bytes is checked before any work.
            if (bufferOffset + outOff > out.length) {
                throw new g6_2("output buffer too short for doFinal()");
            }

            int resultLen = 0;

            if (bufferOffset != 0) {
                // Pending partial data is accepted only when requiresFullBlocks is set; otherwise
                // CipherException is thrown.
                if (!requiresFullBlocks) {
                    throw new CipherException(StringTable.get(3419));
                }

                // The cipher works in place on the whole buffer, but only bufferOffset bytes are
                // copied out.
                cipher.processBytes(buffer, 0, buffer, 0);
                resultLen = bufferOffset;
                bufferOffset = 0;
                System.arraycopy(buffer, 0, out, outOff, resultLen);
            }

            return resultLen;
        } finally {
            // The reset runs even when an exception is thrown, so the buffer is wiped either way.
            reset();
        }
    }

    /**
     * Return the size of the output buffer required for an update with an input of len bytes.
     *
     * @param len the length of the input.
     * @return the space required to accommodate a call to update with len bytes of input.
     */
    public int getUpdateOutputSize(int len) {
        int total = len + bufferOffset;

        // Whole buffers only. With a 16-byte buffer, offset 5 and len 30, total 35 gives 32.
        // Wrapped encryption adds blockSize + 2, giving 50 for a 16-byte block.
        return total - (isWrapped ? (forEncryption ? total % buffer.length - (cipher.getBlockSize() + 2) : total % buffer.length) : total % buffer.length);
    }

    /**
     * Reset the buffer and cipher.
     */
    public void reset() {
        // Zeroing the buffer leaves no earlier input behind.
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = 0;
        }

        bufferOffset = 0;
        cipher.reset();
    }
}
