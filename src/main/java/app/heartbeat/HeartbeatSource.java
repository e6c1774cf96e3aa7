package app.heartbeat;

import tasks.Task;

/**
 * The returned Task completes with the encoded heartbeat header string.
 */
public interface HeartbeatSource {
    Task getHeartbeatsHeader();
}
