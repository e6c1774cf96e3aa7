/*
 * Dagger-style factory that builds a Tracker from a Context, a Store, a SchedulerConfig and a
 * Clock. get pulls one value from each of the four providers, casts it, and passes them to
 * provideService. provideService delegates to ContextServiceBuilder.build. create and the
 * constructor only store the providers; nothing is built until get is called.
 */
package app.events;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import tracking.Tracker;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

import storage.Store;

import strings.StringTable;

import javax.inject.Provider;

public final class ContextServiceFactory implements Factory {
    /**
     * The providers are raw types, so the values they supply are type-checked only by the casts in
     * get.
     */
    private final Provider contextProvider;
    private final Provider storeProvider;
    private final Provider routerProvider;
    private final Provider keyProvider;

    public ContextServiceFactory(Provider contextProvider, Provider storeProvider, Provider routerProvider, Provider keyProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.routerProvider = routerProvider;
        this.keyProvider = keyProvider;
    }

    public static ContextServiceFactory create(Provider contextProvider, Provider storeProvider, Provider routerProvider, Provider keyProvider) {
        return new ContextServiceFactory(contextProvider, storeProvider, routerProvider, keyProvider);
    }

    /**
     * The parameter named router is a SchedulerConfig. checkNotNull rejects a null build result.
     */
    public static Tracker provideService(Context context, Store store, SchedulerConfig router, Clock key) {
        return (Tracker) Preconditions.checkNotNull(ContextServiceBuilder.build(context, store, router, key), StringTable.get(769));
    }

    @Override
    public Tracker get() {
        // routerProvider must supply a SchedulerConfig and keyProvider a Clock; otherwise the casts
        // fail.
        return provideService((Context) this.contextProvider.get(), (Store) this.storeProvider.get(), (SchedulerConfig) this.routerProvider.get(), (Clock) this.keyProvider.get());
    }
}
