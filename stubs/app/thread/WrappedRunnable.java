/*
 * STAND-IN for the absent Play services runnable wrapper of this name: runs the task at the
 * given thread priority.
 */
package app.thread;

import android.os.Process;

final class WrappedRunnable implements Runnable {
    private final Runnable runnable;
    private final int priority;

    WrappedRunnable(Runnable runnable, int priority) {
        this.runnable = runnable;
        this.priority = priority;
    }

    @Override
    public void run() {
        Process.setThreadPriority(priority);
        runnable.run();
    }
}
