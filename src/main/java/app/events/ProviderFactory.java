/*
 * Dagger-style factory that yields the default SchedulerConfig for a Clock. get takes a Clock from
 * its one provider and hands it to provideFeature. Each call builds its config afresh from
 * SchedulerConfig.getDefault.
 */
package app.events;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;

import com.google.android.datatransport.runtime.time.Clock;

import strings.StringTable;

import javax.inject.Provider;

public final class ProviderFactory implements Factory {
    private final Provider provider;

    public ProviderFactory(Provider provider) {
        this.provider = provider;
    }

    /**
     * checkNotNull rejects a null from SchedulerConfig.getDefault, so callers never receive null.
     */
    public static SchedulerConfig provideFeature(Clock key) {
        return Preconditions.checkNotNull(SchedulerConfig.getDefault(key), StringTable.get(779));
    }

    /**
     * Only wraps the provider; no Clock is read until get is called.
     */
    public static ProviderFactory create(Provider provider) {
        return new ProviderFactory(provider);
    }

    @Override
    public SchedulerConfig get() {
        // The provider must supply Clock or the cast fails.
        return provideFeature((Clock) this.provider.get());
    }
}
