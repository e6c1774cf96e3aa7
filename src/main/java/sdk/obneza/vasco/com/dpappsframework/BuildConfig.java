package sdk.obneza.vasco.com.dpappsframework;

import strings.StringTable;

public final class BuildConfig {
    public static final String APPLICATION_ID = null;
    public static final String BUILD_TYPE = null;
    public static final boolean DEBUG = false;
    public static final String FLAVOR = null;
    public static final int VERSION_CODE = 0;
    public static final String VERSION_NAME = null;

    static {
        Integer num = 55;
        StringTable.init(BuildConfig.class, (int)num);
    }
}
