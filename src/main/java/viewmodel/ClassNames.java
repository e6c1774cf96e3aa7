package viewmodel;

import kotlin.jvm.internal.Intrinsics;

import strings.StringTable;

public abstract class ClassNames {
    /**
     * Returns modelClass.getQualifiedName(). A null result makes getDefaultKey reject the class.
     */
    public static final String getCanonicalName(kotlin.reflect.KClass modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, StringTable.a(760));
        return modelClass.getQualifiedName();
    }
}
