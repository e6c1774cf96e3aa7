/*
 * Comparator used by the presenter's toSortedList to order merged transactions by post time.
 */
package app.comparators;

import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import java.util.Comparator;

/**
 * <p>Orders transactions by post time, newest first.</p>
 */
public class TransactionTimeComparator implements Comparator<NotificationTransaction> {

    public int compareByPostTime(NotificationTransaction t1, NotificationTransaction t2) {
        // Swapping the arguments reverses the order: with t1 at 100 and t2 at 200 the result is
        // positive, so t2 sorts first.
        return Long.compare(t2.getPostTime(), t1.getPostTime());
    }

    @Override public int compare(NotificationTransaction n1, NotificationTransaction n2) {
        return compareByPostTime(n1, n2);
    }

}
