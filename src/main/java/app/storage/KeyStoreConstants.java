/*
 * Holds the keystore type name, read once from StringDecoders when the class loads.
 */
package app.storage;

public abstract class KeyStoreConstants {
    public static final String keyStoreType;

    static {
        String androidKeyStoreType = StringDecoders.getAndroidKeyStoreType();
        keyStoreType = androidKeyStoreType;
    }
}
