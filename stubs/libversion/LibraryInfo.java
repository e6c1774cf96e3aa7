/*
 * STAND-IN for the absent platform-info value of this name: a library's name and version.
 */
package libversion;

public abstract class LibraryInfo {
    static LibraryInfo create(String libraryName, String version) {
        return new LibraryVersion(libraryName, version);
    }

    public abstract String getLibraryName();

    public abstract String getVersion();
}
