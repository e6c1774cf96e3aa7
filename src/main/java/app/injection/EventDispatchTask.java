/*
 * Runnable that delivers one event to the subscriber in one map entry through EventBus.dispatch,
 * so the subscriber's executor can run the delivery.
 */
package app.injection;

import events.Event;

import java.util.Map;

public final class EventDispatchTask implements Runnable {
    public final Map.Entry entry;
    private final Event event;

    public EventDispatchTask(Map.Entry entry, Event event) {
        this.entry = entry;
        this.event = event;
    }

    @Override
    public final void run() {
        EventBus.dispatch(this.entry, this.event);
    }
}
