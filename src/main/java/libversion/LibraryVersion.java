/*
 * Immutable pair of library name and version that implements LibraryInfo with value semantics. The
 * constructor rejects a null name or version with NullPointerException, so equals, hashCode and
 * toString can dereference both fields without checks.
 */
package libversion;

import strings.StringTable;

final class LibraryVersion extends LibraryInfo {
    private final String libraryName;
    private final String version;

    LibraryVersion(String libraryName, String version) {
        if (libraryName != null) {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
                return;
            }
            throw new NullPointerException(StringTable.a(2106));
        }
        throw new NullPointerException("Null libraryName");
    }

    @Override
    public String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public String getVersion() {
        return this.version;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality holds against any LibraryInfo, not only this class, when both name and version
        // are equal by value.
        if (obj instanceof LibraryInfo) {
            LibraryInfo other = (LibraryInfo) obj;
            if (this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion())) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // The name hash is mixed with the constant 1000003 before the version hash is xor-ed in,
        // so swapping name and version usually changes the result.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    public String toString() {
        return StringTable.a(2107) + this.libraryName + ", version=" + this.version + "}";
    }
}
