package libversion;

public abstract class VersionInfo {
    /**
     * Returns null instead of failing when A5.f_2 cannot be loaded at runtime.
     */
    public static String getVersionInfo() {
        try {
            return A5.f_2.f.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
