package libversion;

import com.google.firebase.components.Dependency;

import android.content.Context;

public abstract class LibraryVersionComponents {
    /**
     * Registers a fixed name and version as a LibraryInfo value.
     */
    public static a2.c_2 libraryComponent(String str, String str2) {
        return a2.c_2.l(LibraryInfo.create(str, str2), LibraryInfo.class);
    }

    /**
     * The version is taken from the injected Context when the component is created, not when it is
     * declared.
     */
    public static a2.c_2 androidLibraryComponent(String str, VersionExtractor versionExtractor) {
        return a2.c_2.m(LibraryInfo.class).b(Dependency.required(Context.class)).e(container -> LibraryVersionComponents.createVersion(str, versionExtractor, container)).d();
    }

    private static LibraryInfo createVersion(String str, VersionExtractor versionExtractor, a2.d_2 componentContainer) {
        return LibraryInfo.create(str, versionExtractor.extract((Context) componentContainer.a(Context.class)));
    }

    public interface VersionExtractor {
        String extract(Object context);
    }
}
