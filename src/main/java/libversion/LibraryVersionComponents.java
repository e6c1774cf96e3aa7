/*
 * Builds Firebase components that contribute a LibraryInfo to the container's set of LibraryInfo
 * values. libraryComponent uses a fixed version. androidLibraryComponent reads the version from
 * the Android Context when the container resolves the component.
 */
package libversion;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Dependency;

import android.content.Context;

public abstract class LibraryVersionComponents {
    public static Component libraryComponent(String libraryName, String version) {
        return Component.intoSet(LibraryInfo.create(libraryName, version), LibraryInfo.class);
    }

    public static Component androidLibraryComponent(String str, VersionExtractor versionExtractor) {
        // Context is a required dependency, so the extractor gets it from the container; the
        // version is computed only when the factory runs, not when the component is declared.
        return Component.intoSetBuilder(LibraryInfo.class).add(Dependency.required(Context.class)).factory(container -> LibraryVersionComponents.createVersion(str, versionExtractor, container)).build();
    }

    private static LibraryInfo createVersion(String str, VersionExtractor versionExtractor, ComponentContainer componentContainer) {
        return LibraryInfo.create(str, versionExtractor.extract(componentContainer.get(Context.class)));
    }

    public interface VersionExtractor {
        String extract(Object context);
    }
}
