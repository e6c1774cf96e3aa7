/*
 * Stores heartbeat usage in one SharedPreferences file per app key. Each user agent is a key whose
 * string-set value holds the UTC ISO dates on which it was used, next to long and string
 * bookkeeping entries such as a fire count and a last used date. recordUsage adds a date under a
 * user agent, moving it when the day was already recorded, and evicts the oldest date when the
 * count would reach 30. The controller reads and trims history with getStoredEntries and
 * retainOnlyToday, and uses updateDateIfChanged as a once-per-day trigger. Every method is
 * synchronized, and each edit is committed synchronously.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import strings.StringTable;

class HeartbeatStorage {
    private final SharedPreferences prefs;

    public HeartbeatStorage(Context context, String str) {
        // The file name is a fixed prefix joined with the given key, so each key gets its own
        // file.
        this.prefs = context.getSharedPreferences(StringTable.get(245) + str, 0);
    }

    /**
     * Scans every string-set entry for the smallest date string, which for ISO dates is the
     * earliest. It removes that date from its user agent's set and writes a fire count one lower.
     */
    private synchronized void removeOldestEntry() {
        long j = this.prefs.getLong(StringTable.get(246), 0L);
        String str = "";
        String str2 = null;
        for (Map.Entry entry : this.prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                for (String str3 : (Set<String>) entry.getValue()) {
                    if (str2 == null || str2.compareTo(str3) > 0) {
                        str = (String) entry.getKey();
                        str2 = str3;
                    }
                }
            }
        }
        // Copies the stored set before editing, because a set returned by getStringSet must not be
        // modified in place.
        Set<String> hashSet = new HashSet<>(this.prefs.getStringSet(str, new HashSet()));
        hashSet.remove(str2);
        this.prefs.edit().putStringSet(str, hashSet).putLong("fire-count", j - 1).commit();
    }

    /**
     * Uses UTC, so a day ends at midnight UTC rather than at local midnight.
     */
    private synchronized String formatDate(long j) {
        return new Date(j).toInstant().atOffset(ZoneOffset.UTC).toLocalDateTime().format(DateTimeFormatter.ISO_LOCAL_DATE);
    }

    /**
     * Returns the first user agent whose set holds the date, or null if none does; if several hold
     * it, map iteration order decides which is returned.
     */
    private synchronized String findKeyByDate(String str) {
        for (Map.Entry entry : this.prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                for (String str2 : (Set<String>) entry.getValue()) {
                    if (str.equals(str2)) {
                        return (String) entry.getKey();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Deletes the user agent key completely when its last date is removed, so no empty set is left
     * behind.
     */
    private synchronized void removeDate(String str) {
        String findKeyByDate = findKeyByDate(str);
        if (findKeyByDate != null) {
            Set<String> hashSet = new HashSet<>(this.prefs.getStringSet(findKeyByDate, new HashSet()));
            hashSet.remove(str);
            if (hashSet.isEmpty()) {
                this.prefs.edit().remove(findKeyByDate).commit();
            } else {
                this.prefs.edit().putStringSet(findKeyByDate, hashSet).commit();
            }
        }
    }

    /**
     * Removing the date first keeps it from appearing under two agents after the move.
     */
    private synchronized void moveDate(String str, String str2) {
        removeDate(str2);
        Set<String> hashSet = new HashSet<>(this.prefs.getStringSet(str, new HashSet()));
        hashSet.add(str2);
        this.prefs.edit().putStringSet(str, hashSet).commit();
    }

    /**
     * Reduces every set that contains today to just today and deletes every set without it. The
     * number of kept sets becomes the fire count; when none is kept, the key at
     * StringTable.get(247) is removed instead. All changes go into one editor and one commit.
     */
    synchronized void retainOnlyToday() {
        SharedPreferences.Editor edit = this.prefs.edit();
        int i = 0;
        for (Map.Entry entry : this.prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                Set set = (Set) entry.getValue();
                String formatDate = formatDate(System.currentTimeMillis());
                String str = (String) entry.getKey();
                if (set.contains(formatDate)) {
                    Set<String> hashSet = new HashSet<>();
                    hashSet.add(formatDate);
                    i++;
                    edit.putStringSet(str, hashSet);
                } else {
                    edit.remove(str);
                }
            }
        }
        if (i == 0) {
            edit.remove(StringTable.get(247));
        } else {
            edit.putLong("fire-count", i);
        }
        edit.commit();
    }

    /**
     * Builds one entry per user agent holding its dates other than today, skips agents whose only
     * date is today, and records the check time. Dates in each list follow HashSet iteration
     * order, not time order.
     */
    synchronized List getStoredEntries() {
        ArrayList arrayList = new ArrayList();
        for (Map.Entry entry : this.prefs.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                Set<String> hashSet = new HashSet<>((Set) entry.getValue());
                hashSet.remove(formatDate(System.currentTimeMillis()));
                if (!hashSet.isEmpty()) {
                    arrayList.add(HeartbeatEntryBase.create((String) entry.getKey(), new ArrayList(hashSet)));
                }
            }
        }
        setLastCheckTime(System.currentTimeMillis());
        return arrayList;
    }

    /**
     * Compares UTC calendar dates, so two times a minute apart across UTC midnight count as
     * different days.
     */
    synchronized boolean isSameDay(long j, long j2) {
        String formatDate;
        formatDate = formatDate(j);
        return formatDate.equals(formatDate(j2));
    }

    /**
     * Stores today's date under its own key and removes today from whichever user agent set holds
     * it.
     */
    synchronized void updateLastUsedDate() {
        String formatDate = formatDate(System.currentTimeMillis());
        this.prefs.edit().putString(StringTable.get(248), formatDate).commit();
        removeDate(formatDate);
    }

    synchronized boolean shouldTrigger(long j) {
        return updateDateIfChanged(StringTable.get(249), j);
    }

    /**
     * Stores j and returns true when the key is absent or its stored time is on another UTC day. A
     * call on the same day leaves the stored time unchanged, so the first call of each day wins.
     */
    synchronized boolean updateDateIfChanged(String str, long j) {
        if (this.prefs.contains(str)) {
            if (!isSameDay(this.prefs.getLong(str, -1L), j)) {
                this.prefs.edit().putLong(str, j).commit();
                return true;
            }
            return false;
        }
        this.prefs.edit().putLong(str, j).commit();
        return true;
    }

    /**
     * If the string stored at StringTable.get(250) already equals this day, the day was already
     * recorded. The date then moves to this agent when another agent holds it, and nothing changes
     * when no agent or this agent holds it. Otherwise the date is added as a new day and the count
     * rises.
     */
    synchronized void recordUsage(long j, String str) {
        long j2;
        String formatDate = formatDate(j);
        if (this.prefs.getString(StringTable.get(250), "").equals(formatDate)) {
            String findKeyByDate = findKeyByDate(formatDate);
            if (findKeyByDate == null) {
                return;
            }
            if (findKeyByDate.equals(str)) {
                return;
            }
            moveDate(str, formatDate);
            return;
        }
        long j3 = this.prefs.getLong("fire-count", 0L);
        // A count of 29 triggers eviction, since 29 + 1 == 30. The count is read again afterwards,
        // so the final write stores the value removeOldestEntry left plus one.
        if (j3 + 1 == 30) {
            removeOldestEntry();
            j2 = this.prefs.getLong("fire-count", 0L);
        } else {
            j2 = j3;
        }
        Set<String> hashSet = new HashSet<>(this.prefs.getStringSet(str, new HashSet()));
        hashSet.add(formatDate);
        this.prefs.edit().putStringSet(str, hashSet).putLong("fire-count", j2 + 1).putString("last-used-date", formatDate).commit();
    }

    /**
     * Called from getStoredEntries each time the history is read.
     */
    synchronized void setLastCheckTime(long j) {
        this.prefs.edit().putLong(StringTable.get(251), j).commit();
    }
}
