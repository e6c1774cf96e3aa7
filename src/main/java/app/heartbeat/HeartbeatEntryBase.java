package app.heartbeat;

import java.util.List;

/**
 * A user agent with the dates it was used on; HeartbeatEntry is the value type behind it.
 */
abstract class HeartbeatEntryBase {
    static HeartbeatEntryBase create(String userAgent, List usedDates) {
        return new HeartbeatEntry(userAgent, usedDates);
    }

    public abstract List getUsedDates();

    public abstract String getUserAgent();
}
