/*
 * Set-valued Provider for collected providers, kept consistent across threads by the instance lock
 * and volatile fields.
 */
package app.injection;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.inject.Provider;

/**
 * Collects providers and resolves them into a set on first access; providers added later are
 * resolved immediately.
 */
class ProvidedSetFactory implements Provider {
    private volatile Set result = null;
    private volatile Set pending = Collections.newSetFromMap(new ConcurrentHashMap());

    ProvidedSetFactory(Collection collection) {
        this.pending.addAll(collection);
    }

    static ProvidedSetFactory fromCollection(Collection collection) {
        // The collection is cast to Set, so a non-Set argument fails with ClassCastException.
        return new ProvidedSetFactory((Set) collection);
    }

    /**
     * Requires result to exist; it is called only from get under the lock, and nulling pending
     * sends later addPending calls to the resolved branch.
     */
    private synchronized void moveToResult() {
        for (Provider provider : (Set<Provider>) this.pending) {
            this.result.add(provider.get());
        }
        this.pending = null;
    }

    synchronized void addPending(Provider provider) {
        if (this.result == null) {
            this.pending.add(provider);
        } else {
            // Once resolved, the provider is called at once and its value joins the set; equal
            // values collapse to one entry.
            this.result.add(provider.get());
        }
    }

    @Override
    public Set get() {
        if (this.result == null) {
            synchronized (this) {
                if (this.result == null) {
                    this.result = Collections.newSetFromMap(new ConcurrentHashMap());
                    moveToResult();
                }
            }
        }
        // Returns a read-only view, so values added later by addPending also show up in sets
        // already handed out.
        return Collections.unmodifiableSet(this.result);
    }
}
