package app.events;

import com.google.android.datatransport.TransportScheduleCallback;

import model.Event;
import model.EventPayload;
import model.EventRuntime;

import routing.Route;
import routing.RouteTable;

import storage.Store;

import tasks.TaskQueue;

import tracking.Tracker;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import strings.StringTable;

/**
 * Routes each posted event on the executor, then queues persisting and tracking of the routed
 * payload.
 */
public class EventDispatcher implements EventSender {
    private static final Logger LOGGER = Logger.getLogger(
            EventRuntime.class.getName());

    private final Executor executor;
    private final RouteTable router;
    private final Tracker tracker;
    private final Store store;
    private final TaskQueue taskQueue;

    public EventDispatcher(
            Executor executor,
            RouteTable router,
            Tracker tracker,
            Store store,
            TaskQueue taskQueue) {
        this.executor = executor;
        this.router = router;
        this.tracker = tracker;
        this.store = store;
        this.taskQueue = taskQueue;
    }

    @Override
    public void post(Event event, EventPayload meta, TransportScheduleCallback callback) {
        // post returns at once; routing, error handling and the callback all run on the executor.
        executor.execute(() -> dispatchEvent(event, callback, meta));
    }

    private void dispatchEvent(Event event, TransportScheduleCallback callback, EventPayload payload) {
        try {
            Route route = router.get(event.getDestination());
            // An unknown destination goes to the callback as IllegalArgumentException, and nothing
            // is queued.
            if (route == null) {
                String message = String.format(StringTable.get(996), event.getDestination());
                LOGGER.warning(message);
                callback.onSchedule(new IllegalArgumentException(message));
                return;
            }
            EventPayload itemStates = route.apply(payload);
            taskQueue.run(() -> persistEvent(event, itemStates));
            // Success is reported once taskQueue.run returns; the callback gets no later result
            // from persisting.
            callback.onSchedule(null);
        } catch (Exception ex) {
            LOGGER.warning("Error scheduling event " + ex.getMessage());
            callback.onSchedule(ex);
        }
    }

    /**
     * Stores before scheduling tracking; returns Object so it can serve as a value-returning task.
     */
    private Object persistEvent(Event event, EventPayload payload) {
        store.persist(event, payload);
        tracker.schedule(event, 1);
        return null;
    }
}
