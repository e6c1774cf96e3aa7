package app.events;

import inject.Factory;
import inject.Preconditions;

import tracking.Feature;

import settings.Settings;

import strings.StringTable;

import providers.Provider;

public final class ProviderFactory implements Factory {
    private final Provider provider;

    public ProviderFactory(Provider provider) {
        this.provider = provider;
    }

    /**
     * checkNotNull rejects a null from FeatureFactory.create, so callers never receive null.
     */
    public static Feature provideFeature(Settings key) {
        return (Feature) Preconditions.checkNotNull(FeatureFactory.create(key), StringTable.get(779));
    }

    public static ProviderFactory create(Provider provider) {
        return new ProviderFactory(provider);
    }

    @Override
    public Feature get() {
        // The provider must supply Settings or the cast fails.
        return provideFeature((Settings) this.provider.get());
    }
}
