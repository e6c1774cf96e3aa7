/*
 * Narrows poll so implementations return elements without declaring checked exceptions.
 */
package app.queue;

public interface PollableQueue extends Queue2 {

    @Override
    Object poll();
}
