/*
 * Immutable value pairing a user agent with the list of dates it was used; equality and hash are
 * based on both fields.
 */
package app.heartbeat;

import java.util.List;

import strings.StringTable;

final class HeartbeatEntry extends HeartbeatEntryBase {
    private final String userAgent;
    private final List usedDates;

    /**
     * Throws NullPointerException if either argument is null, so both getters never return null.
     */
    HeartbeatEntry(String str, List list) {
        if (str == null) {
            throw new NullPointerException("Null userAgent");
        }
        this.userAgent = str;
        if (list == null) {
            throw new NullPointerException(StringTable.get(274));
        }
        this.usedDates = list;
    }

    @Override // heartbeat.HeartbeatEntryBase
    public List getUsedDates() {
        return this.usedDates;
    }

    @Override // heartbeat.HeartbeatEntryBase
    public String getUserAgent() {
        return this.userAgent;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares against any HeartbeatEntryBase through its getters, not only against this
        // class.
        if (obj instanceof HeartbeatEntryBase) {
            HeartbeatEntryBase heartbeatEntryBase = (HeartbeatEntryBase) obj;
            return this.userAgent.equals(heartbeatEntryBase.getUserAgent()) && this.usedDates.equals(heartbeatEntryBase.getUsedDates());
        }
        return false;
    }

    public int hashCode() {
        // Mixes the two field hashes with the multiplier 1000003, using the same fields that
        // equals compares.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    public String toString() {
        return StringTable.get(275) + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
