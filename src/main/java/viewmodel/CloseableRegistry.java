package viewmodel;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import strings.StringTable;

/**
 * This class can be used to register {@link AutoCloseable} objects and close them all with
 * {@link #clear()} at once.
 */
public final class CloseableRegistry {
    /**
     * Volatile so the early checks in clear and addCloseable, made outside the lock, see a close
     * done on another thread.
     */
    private volatile boolean closed;
    private final LockObject lock = new LockObject();
    private final Map keyedCloseables = new LinkedHashMap();
    private final Set closeableSet = new LinkedHashSet();

    public static final void closeWith(CloseableRegistry registry, AutoCloseable autoCloseable) {
        registry.closeResource(autoCloseable);
    }

    public static final Set getCloseableSet(CloseableRegistry registry) {
        return registry.closeableSet;
    }

    public static final Map getKeyedCloseables(CloseableRegistry registry) {
        return registry.keyedCloseables;
    }

    /**
     * Closes every registered {@link AutoCloseable}; does nothing when already closed.
     */
    public final void clear() {
        if (closed) {
            return;
        }
        // Set before taking the lock, so an addCloseable that sees it closes its resource right
        // away instead of registering it.
        closed = true;
        synchronized (lock) {
            // Keyed entries are closed in insertion order, then the unkeyed set. The keyed map is
            // not emptied, so getCloseable still returns closed objects.
            Iterator it = getKeyedCloseables(this).values().iterator();
            while (it.hasNext()) {
                closeWith(this, (AutoCloseable) it.next());
            }
            Iterator it2 = getCloseableSet(this).iterator();
            while (it2.hasNext()) {
                closeWith(this, (AutoCloseable) it2.next());
            }
            getCloseableSet(this).clear();
            Unit unit = Unit.INSTANCE;
        }
    }

    /**
     * Associates the given {@link AutoCloseable} with the given key and closes the one it
     * replaces. Once cleared, the given {@link AutoCloseable} is closed right away.
     */
    public final void addCloseable(String str, AutoCloseable autoCloseable) {
        AutoCloseable autoCloseable2;
        Intrinsics.checkNotNullParameter(str, StringTable.a(751));
        Intrinsics.checkNotNullParameter(autoCloseable, "closeable");
        if (closed) {
            closeResource(autoCloseable);
            return;
        }
        synchronized (lock) {
            // put returns the value it replaced, which is closed outside the lock. Null means
            // nothing was replaced, and closeResource skips it.
            autoCloseable2 = (AutoCloseable) getKeyedCloseables(this).put(str, autoCloseable);
        }
        closeResource(autoCloseable2);
    }

    /**
     * Returns a {@link AutoCloseable} with the given {@code key}.
     */
    public final AutoCloseable getCloseable(String str) {
        AutoCloseable autoCloseable;
        Intrinsics.checkNotNullParameter(str, StringTable.a(752));
        synchronized (lock) {
            autoCloseable = (AutoCloseable) getKeyedCloseables(this).get(str);
        }
        return autoCloseable;
    }

    /**
     * Null is ignored. An exception from close is wrapped in a RuntimeException, which ends clear
     * at that resource and leaves later ones open.
     */
    private final void closeResource(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                autoCloseable.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

}
