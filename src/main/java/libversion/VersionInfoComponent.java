/*
 * Provides VersionInfoProvider as a Firebase component whose text lists libraries as name/version
 * pairs separated by spaces. The LibraryInfo set collected from the container is formatted once,
 * in the constructor. Libraries in LibraryRegistry are read and formatted again on every getInfo
 * call, so entries added there later still appear.
 */
package libversion;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class VersionInfoComponent implements VersionInfoProvider {
    private final String baseInfo;
    private final LibraryRegistry libraries;

    VersionInfoComponent(Set<LibraryInfo> set, LibraryRegistry registry) {
        this.baseInfo = formatLibraries(set);
        this.libraries = registry;
    }

    public static Component component() {
        return Component.builder(VersionInfoProvider.class).add(Dependency.setOf(LibraryInfo.class)).factory(container -> VersionInfoComponent.create(container)).build();
    }

    private static VersionInfoProvider create(ComponentContainer componentContainer) {
        return new VersionInfoComponent(componentContainer.setOf(LibraryInfo.class), LibraryRegistry.getInstance());
    }

    /**
     * Example: entries a with version 1 and b with version 2 give "a/1 b/2". An empty set gives an
     * empty string, and the order follows the set's iterator.
     */
    private static String formatLibraries(Set<LibraryInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<LibraryInfo> iterator = set.iterator();
        while (iterator.hasNext()) {
            LibraryInfo next = iterator.next();
            sb.append(next.getLibraryName());
            sb.append('/');
            sb.append(next.getVersion());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public String getInfo() {
        // With no registry entries, the base text is returned unchanged, with no trailing space
        // added.
        if (this.libraries.getLibraries().isEmpty()) {
            return this.baseInfo;
        }
        return this.baseInfo + " " + formatLibraries(this.libraries.getLibraries());
    }
}
