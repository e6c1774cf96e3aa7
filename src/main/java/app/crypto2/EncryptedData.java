/*
 * Holds the ciphertext and IV from KeystoreCipher.encrypt; decrypt needs both to restore the text.
 */
package app.crypto2;

public class EncryptedData {

    private byte[] ciphertext;
    private byte[] iv;

    public EncryptedData(byte[] ciphertext, byte[] iv) {
        this.ciphertext = ciphertext;
        this.iv = iv;
    }

    public byte[] getCiphertext() {
        return ciphertext;
    }

    public byte[] getIv() {
        return iv;
    }
}
