package app.events;

import inject.Factory;
import inject.Preconditions;

import tracking.Feature;
import tracking.Tracker;

import android.content.Context;

import settings.Settings;

import storage.Store;

import strings.StringTable;

import providers.Provider;

/**
 * Supplies a Tracker built from context, store, feature and settings; a new one on every get().
 */
public final class ContextServiceFactory implements Factory {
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
     * The parameter named router is a Feature. checkNotNull rejects a null build result.
     */
    public static Tracker provideService(Context context, Store store, Feature router, Settings key) {
        return (Tracker) Preconditions.checkNotNull(ContextServiceBuilder.build(context, store, router, key), StringTable.get(769));
    }

    @Override
    public Tracker get() {
        // routerProvider must supply a Feature and keyProvider a Settings; otherwise the casts
        // fail.
        return provideService((Context) this.contextProvider.get(), (Store) this.storeProvider.get(), (Feature) this.routerProvider.get(), (Settings) this.keyProvider.get());
    }
}
