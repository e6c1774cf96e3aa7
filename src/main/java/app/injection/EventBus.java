/*
 * Event bus that keeps subscribers per event class, each paired with the executor it should be
 * called on. Events published before drainQueue runs are held in a queue; drainQueue detaches that
 * queue and republishes its events. After that, publish looks up subscribersFor the event and
 * schedules an EventDispatchTask on each matching subscriber's executor. The subscriber map and
 * the queue are guarded by the instance lock.
 */
package app.injection;

import events.Event;
import events.Publisher;
import events.Registrar;
import events.Subscriber;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class EventBus implements Registrar, Publisher {
    /**
     * Maps an event class to a ConcurrentHashMap from subscriber to executor.
     */
    private final Map subscribers = new HashMap<>();
    // Holds events published before the queue is drained; null once drained.
    private Queue queue = new ArrayDeque<Event>();
    private final Executor executor;

    EventBus(Executor executor) {
        this.executor = executor;
    }

    /**
     * The entry key is the subscriber; the entry value is its executor, which is already running
     * this call.
     */
    private static void invokeSubscriber(Map.Entry entry, Event event) {
        ((Subscriber) entry.getKey()).handle(event);
    }

    public static void dispatch(Map.Entry entry, Event event) {
        invokeSubscriber(entry, event);
    }

    @Override
    public void register(Class cls, Subscriber subscriber) {
        // Uses the executor passed to the constructor for every subscriber registered this way.
        subscribe(cls, this.executor, subscriber);
    }

    void drainQueue() {
        Queue pending;
        // The queue is swapped for null under the lock so only one caller gets it; later calls
        // find null and do nothing.
        synchronized (this) {
            pending = this.queue;
            if (pending != null) {
                this.queue = null;
            } else {
                pending = null;
            }
        }
        if (pending != null) {
            Iterator it = pending.iterator();
            while (it.hasNext()) {
                Event event = (Event) it.next();
                androidx.appcompat.app.v_2.a(event);
                // Because the queue is now null, publish dispatches these events instead of
                // queuing them again.
                publish(event);
            }
        }
    }

    public void publish(Event event) {
        Preconditions.checkNotNull(event);
        // While the queue exists the event is only buffered; dispatch happens after the lock is
        // released, so subscriber executors are not invoked while holding it.
        synchronized (this) {
            Queue pending = this.queue;
            if (pending != null) {
                pending.add(event);
                return;
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) subscribersFor(event)) {
            ((Executor) entry.getValue()).execute(new EventDispatchTask(entry, event));
        }
    }

    private synchronized Set subscribersFor(Event event) {
        throw null;
    }

    public synchronized void subscribe(Class cls, Executor executor, Subscriber subscriber) {
        Preconditions.checkNotNull(cls);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(executor);
        // The first subscriber for a class creates its map; a subscriber registered again for the
        // same class replaces its executor.
        if (!this.subscribers.containsKey(cls)) {
            this.subscribers.put(cls, new ConcurrentHashMap());
        }
        ((ConcurrentHashMap) this.subscribers.get(cls)).put(subscriber, executor);
    }
}
