package sdk.obneza.vasco.com.dpappsframework.core.utils;

/**
 * The protection types the context ids, the password keys and the instances are tagged with.
 */
public final class DPExtraId {

    public static final String PROTECTION_TYPE_UNKNOWN = "unknown";

    public static final String PROTECTION_TYPE_PIN = "pin";

    private DPExtraId() {
    }
}
