/*
 * Value holder pairing a string map and a bytes map, compared and hashed by both maps' contents.
 * The constructor keeps the given map references, so later changes to them show through.
 */
package app.storage;

import java.util.HashMap;
import java.util.Map;

import strings.StringTable;
import kotlin.jvm.internal.Intrinsics;

public final class StorageMaps {

    public final Map stringMap;
    public final Map bytesMap;

    public StorageMaps() {
        // The no-argument form starts with two empty, mutable HashMaps.
        this(new HashMap(), new HashMap());
    }

    public StorageMaps(Map stringMap, Map bytesMap) {
        Intrinsics.checkNotNullParameter(stringMap, StringTable.get(448));
        Intrinsics.checkNotNullParameter(bytesMap, "bytesMap");
        this.stringMap = stringMap;
        this.bytesMap = bytesMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof StorageMaps)) return false;
        StorageMaps other = (StorageMaps) obj;
        // Intrinsics.areEqual is a null-safe equals, so maps with equal entries match even when
        // they are different instances.
        if (!Intrinsics.areEqual(this.stringMap, other.stringMap)) return false;
        if (!Intrinsics.areEqual(this.bytesMap, other.bytesMap)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is stringMap.hashCode() * 31 + bytesMap.hashCode(), matching equals. For example,
        // hashes 2 and 5 give 67.
        int result = this.stringMap.hashCode();
        result *= 31;
        return result + this.bytesMap.hashCode();
    }

    @Override
    public final String toString() {
        // Output is the table prefix, the string map, then ", bytesMap=", the bytes map and a
        // closing parenthesis.
        StringBuilder sb = new StringBuilder(StringTable.get(449));
        sb.append(this.stringMap);
        sb.append(", bytesMap=");
        sb.append(this.bytesMap);
        sb.append(')');
        return sb.toString();
    }
}
