/*
 * Schedules transport events by handing each one to an executor. On the executor, the backend is
 * looked up by name and allowed to decorate the event; the event is then persisted and a
 * work-scheduler run requested inside a synchronization guard. The caller's callback receives null
 * on success, or the exception otherwise, including an IllegalArgumentException for an unknown
 * backend name.
 */
package app.events;

import com.google.android.datatransport.TransportScheduleCallback;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.backends.TransportBackend;

import com.google.android.datatransport.runtime.scheduling.Scheduler;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import strings.StringTable;

public class EventDispatcher implements Scheduler {
    /**
     * Named after TransportRuntime rather than this class, so warnings appear under that logger's
     * name and level settings.
     */
    private static final Logger LOGGER = Logger.getLogger(
            TransportRuntime.class.getName());

    private final Executor executor;
    private final BackendRegistry router;
    private final WorkScheduler tracker;
    private final EventStore store;
    private final SynchronizationGuard taskQueue;

    public EventDispatcher(
            Executor executor,
            BackendRegistry router,
            WorkScheduler tracker,
            EventStore store,
            SynchronizationGuard taskQueue) {
        this.executor = executor;
        this.router = router;
        this.tracker = tracker;
        this.store = store;
        this.taskQueue = taskQueue;
    }

    @Override
    public void schedule(TransportContext event, EventInternal meta, TransportScheduleCallback callback) {
        // schedule returns at once; routing, error handling and the callback all run on the executor.
        executor.execute(() -> dispatchEvent(event, callback, meta));
    }

    /**
     * An unknown backend name is reported through the callback, not thrown, and nothing is
     * persisted. Any exception from decorate, the critical section or persisting is caught, logged
     * by its message only and passed to the callback.
     */
    private void dispatchEvent(TransportContext event, TransportScheduleCallback callback, EventInternal payload) {
        try {
            TransportBackend route = router.get(event.getBackendName());
            if (route == null) {
                String message = String.format(StringTable.get(996), event.getBackendName());
                LOGGER.warning(message);
                callback.onSchedule(new IllegalArgumentException(message));
                return;
            }
            EventInternal itemStates = route.decorate(payload);
            // The decorated event, not the original payload, is what gets stored, and storing it
            // and scheduling work happen together inside the guard.
            taskQueue.runCriticalSection(() -> persistEvent(event, itemStates));
            // Success is reported once taskQueue.runCriticalSection returns; the callback gets no later result
            // from persisting.
            callback.onSchedule(null);
        } catch (Exception ex) {
            LOGGER.warning("Error scheduling event " + ex.getMessage());
            callback.onSchedule(ex);
        }
    }

    /**
     * Returns null only because runCriticalSection expects a value. The 1 is passed to the work
     * scheduler as the attempt number.
     */
    private Object persistEvent(TransportContext event, EventInternal payload) {
        store.persist(event, payload);
        tracker.schedule(event, 1);
        return null;
    }
}
