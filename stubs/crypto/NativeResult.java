/*
 * STAND-IN for the absent native-crypto result type (also imported as nativecrypto.,
 * results. and common.NativeResult; callers point here): a return code (0 = success) and the
 * output bytes.
 */
package crypto;

public class NativeResult {
    private final int returnCode;
    private final byte[] data;

    public NativeResult(int returnCode, byte[] data) {
        this.returnCode = returnCode;
        this.data = data;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public byte[] getData() {
        return data;
    }
}
