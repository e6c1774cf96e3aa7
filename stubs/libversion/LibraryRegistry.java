/*
 * STAND-IN for the absent platform-info registry of this name: the one process-wide set of
 * libraries registered at run time; nothing in this build registers one, so it stays empty.
 */
package libversion;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LibraryRegistry {
    private static final LibraryRegistry instance = new LibraryRegistry();
    private final Set<LibraryInfo> libraries = new HashSet<>();

    public static LibraryRegistry getInstance() {
        return instance;
    }

    public Set<LibraryInfo> getLibraries() {
        return Collections.unmodifiableSet(libraries);
    }
}
