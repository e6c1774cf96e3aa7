/*
 * STAND-IN for the absent secure-storage SDK type: one encrypted value (IV and cipher text) as
 * StorageCodec.encryptBytes makes it and decryptBytes reads it.
 */
package cipher;

public final class CipherPair {
    private final byte[] iv;
    private final byte[] cipherData;

    public CipherPair(byte[] iv, byte[] cipherData) {
        this.iv = iv;
        this.cipherData = cipherData;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getCipherData() {
        return cipherData;
    }
}
