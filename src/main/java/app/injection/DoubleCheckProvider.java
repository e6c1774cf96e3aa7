/*
 * Wraps a Provider so its get runs once and the result is cached for every later caller. Reads use
 * the volatile field without locking; only while the value is unset does a caller lock and check
 * again.
 */
package app.injection;

import com.google.firebase.inject.Provider;

/**
 * A {@link Provider} implementation that memoizes the result of another {@link Provider} using
 * double-checked locking.
 */
public class DoubleCheckProvider implements Provider {
    /**
     * Private sentinel for the unset state, so a null result from the wrapped provider is cached
     * like any other value.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Object value = UNINITIALIZED;
    private volatile Provider provider;

    public DoubleCheckProvider(Provider provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        Object result = this.value;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                result = this.value;
                if (result == uninitialized) {
                    // If the wrapped get throws, value stays unset and provider is kept, so the
                    // next call retries.
                    result = this.provider.get();
                    this.value = result;
                    // Dropping the reference after caching lets the wrapped provider be collected;
                    // it is not needed again.
                    this.provider = null;
                }
            }
        }
        return result;
    }
}
