/*
 * Dagger-style factory for EventDispatcher. The constructor and create only keep five providers.
 * Each get call pulls a value from every provider, casts it to its collaborator type, and builds a
 * new EventDispatcher through createDispatcher. Provider order is executor, backend registry, work
 * scheduler, event store, synchronization guard, matching the EventDispatcher constructor.
 */
package app.events;

import com.google.android.datatransport.runtime.backends.BackendRegistry;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class EventDispatcherFactory implements Factory {
    private final Provider executorProvider;
    private final Provider routerProvider;
    private final Provider trackerProvider;
    private final Provider storeProvider;
    private final Provider taskQueueProvider;

    public EventDispatcherFactory(Provider executorProvider, Provider routerProvider, Provider trackerProvider, Provider storeProvider, Provider taskQueueProvider) {
        this.executorProvider = executorProvider;
        this.routerProvider = routerProvider;
        this.trackerProvider = trackerProvider;
        this.storeProvider = storeProvider;
        this.taskQueueProvider = taskQueueProvider;
    }

    public static EventDispatcherFactory create(Provider executorProvider, Provider routerProvider, Provider trackerProvider, Provider storeProvider, Provider taskQueueProvider) {
        return new EventDispatcherFactory(executorProvider, routerProvider, trackerProvider, storeProvider, taskQueueProvider);
    }

    /**
     * Static, so a dispatcher can be built straight from concrete collaborators without going
     * through providers.
     */
    public static EventDispatcher createDispatcher(Executor executor, BackendRegistry router, WorkScheduler tracker, EventStore store, SynchronizationGuard taskQueue) {
        return new EventDispatcher(executor, router, tracker, store, taskQueue);
    }

    @Override
    public EventDispatcher get() {
        // Because the providers are raw, these casts are the only type check; a provider that
        // supplies the wrong type fails here with ClassCastException. Each call builds a new
        // dispatcher, and whether those dispatchers share collaborators depends on the providers.
        return createDispatcher((Executor) this.executorProvider.get(), (BackendRegistry) this.routerProvider.get(), (WorkScheduler) this.trackerProvider.get(), (EventStore) this.storeProvider.get(), (SynchronizationGuard) this.taskQueueProvider.get());
    }
}
