/*
 * Abstract provider base that holds a private listener reference and declares two empty nested
 * types.
 */
package sdk.obneza.vasco.com.dpappsframework.core.dsapp;

public abstract class DSAPPHelper implements DSAPPSRPProvider {

    private DSAPPListener dsappListener;
    protected class EncryptionDataItem {}

    public interface DSAPPListener {
    }
}
