/*
 * Holds two shared Symbol sentinels that are compared by identity. The empty-result marker fills a
 * continuation's result slot, and the other marks a reusable continuation as claimed.
 */
package app.coroutines2;

import strings.StringTable;

public abstract class Markers {
    private static final Symbol emptyResultMarker;
    public static final Symbol reusableClaimedMarker;

    static {
        emptyResultMarker = new Symbol(StringTable.get(1932));
        reusableClaimedMarker = new Symbol("REUSABLE_CLAIMED");
    }

    public static final Symbol getEmptyResultMarker() {
        return emptyResultMarker;
    }
}
