/*
 * A block cipher contract: init with a direction and parameters, process one block per call, and
 * reset to reuse.
 */
package app.crypto;

public interface BlockCipher {
    void init(boolean forEncryption, ByteSource params);

    String getAlgorithmName();

    int getBlockSize();

    int processBytes(byte[] in, int inOff, byte[] out, int outOff);

    void reset();
}
