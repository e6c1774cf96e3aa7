/*
 * Declaration container for a package-level Java class together with a module name, both required
 * to be non-null.
 */
package melreza;

import strings.StringTable;

public final class PackageReference implements DeclarationContainer {

    private final Class jClass;
    private final String moduleName;

    public PackageReference(Class jClass, String moduleName) {
        Intrinsics.checkParameterIsNotNull(jClass, StringTable.get(402));
        Intrinsics.checkParameterIsNotNull(moduleName, "moduleName");
        this.jClass = jClass;
        this.moduleName = moduleName;
    }

    @Override
    public Class getJClass() {
        return jClass;
    }

    /** A package reference lists no members without full reflection. */
    @Override
    public java.util.Collection<kotlin.reflect.KCallable<?>> getMembers() {
        throw new kotlin.jvm.KotlinReflectionNotSupportedError();
    }

    @Override
    public boolean equals(Object obj) {
        // Only the class is compared, so the module name plays no part in equality; hashCode also
        // uses the class alone, which keeps the two consistent.
        return (obj instanceof PackageReference) && Intrinsics.areEqual(getJClass(), ((PackageReference) obj).getJClass());
    }

    @Override
    public int hashCode() {
        return getJClass().hashCode();
    }

    @Override
    public String toString() {
        // The class text followed by a fixed suffix from the string table.
        return getJClass().toString() + StringTable.get(403);
    }
}
