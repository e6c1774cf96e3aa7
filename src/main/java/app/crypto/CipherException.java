package app.crypto;

import com.cyvevex.obneza.sdk.utils.utilities.obfuscated.z6;

/**
 * Thrown by {@link BufferedBlockCipher} when the buffered data cannot be finished.
 */
public class CipherException extends z6 {
    /**
     * Only the message is kept; no cause is attached.
     */
    public CipherException(String msg) {
        super(msg);
    }
}
