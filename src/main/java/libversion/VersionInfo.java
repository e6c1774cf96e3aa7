package libversion;

public abstract class VersionInfo {
    /**
     * Returns null instead of failing when KotlinVersion cannot be loaded at runtime.
     */
    public static String getVersionInfo() {
        try {
            return kotlin.KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError e) {
            return null;
        }
    }
}
