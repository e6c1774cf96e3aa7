package app.storage;

import java.util.HashMap;
import java.util.Map;

import strings.StringTable;
import melreza.Intrinsics;

/**
 * Value holder for two maps. The constructor stores the given references without copying, so later
 * changes to the caller's maps show through. Equality and hash depend only on map contents.
 */
public final class StorageMaps {

    public final Map keyMap;
    public final Map bytesMap;

    public StorageMaps() {
        this(new HashMap(), new HashMap());
    }

    public StorageMaps(Map keyMap, Map bytesMap) {
        Intrinsics.checkNotNullParameter(keyMap, StringTable.get(448));
        Intrinsics.checkNotNullParameter(bytesMap, "bytesMap");
        this.keyMap = keyMap;
        this.bytesMap = bytesMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StorageMaps)) return false;
        StorageMaps other = (StorageMaps) obj;
        if (!Intrinsics.areEqual(this.keyMap, other.keyMap)) return false;
        if (!Intrinsics.areEqual(this.bytesMap, other.bytesMap)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is keyMap.hashCode() * 31 + bytesMap.hashCode(), matching equals. For example,
        // hashes 2 and 5 give 67.
        int result = this.keyMap.hashCode();
        result *= 31;
        return result + this.bytesMap.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(StringTable.get(449));
        sb.append(this.keyMap);
        sb.append(", bytesMap=");
        sb.append(this.bytesMap);
        sb.append(')');
        return sb.toString();
    }
}
