/*
 * Creates threads through Executors.defaultThreadFactory, wraps each task in a WrappedRunnable,
 * and gives every thread the same fixed name supplied at construction.
 */
package app.thread;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.google.android.gms.common.internal.Preconditions;

import strings.StringTable;

public class NamedThreadFactory implements ThreadFactory
{
    private final String threadName;
    private final ThreadFactory defaultFactory;

    public NamedThreadFactory(String name) {
        this.defaultFactory = Executors.defaultThreadFactory();
        Preconditions.checkNotNull(name, StringTable.get(1657));
        this.threadName = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        final WrappedRunnable wrapped = new WrappedRunnable(runnable, 0);
        final Thread backgroundThread = this.defaultFactory.newThread(wrapped);
        // Replaces the numbered name the default factory assigns, so threads from one factory
        // cannot be told apart by name.
        backgroundThread.setName(this.threadName);
        return backgroundThread;
    }
}
