/*
 * dispatch queues a task and, while fewer workers than the parallelism limit are running, claims a
 * worker slot and sends a Worker to the backing dispatcher. A Worker runs its task and keeps
 * taking more from the shared queue. takeRunnableOrRelease gives up the slot only after seeing the
 * queue empty under the lock. The worker count changes only through runningWorkersUpdater, and the
 * lock orders slot acquisition against slot release.
 */
package app.coroutines2;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import app.coroutines.CoroutineContext;
import app.coroutines.EmptyCoroutineContext;
import app.coroutines.core.CoroutineDispatcher;
import app.coroutines.core.CoroutineExceptionHandling;
import app.coroutines.core.DefaultDelay;
import app.coroutines.core.Delay;

import strings.StringTable;

/*
  Runs tasks on top of another dispatcher, with at most a given number of them
  running in parallel. After 16 tasks in a row a worker dispatches itself again
  when the backing dispatcher needs dispatching.
 */
public final class LimitedDispatcher extends CoroutineDispatcher implements Delay {
    private final CoroutineDispatcher dispatcher;
    private final int parallelism;

    private final Delay delay;

    private final LockFreeTaskQueue queue;

    private final Object lock;

    private volatile int runningWorkers;

    private static final AtomicIntegerFieldUpdater runningWorkersUpdater;

    /**
     * After a failed remove, the slot is released and the queue size is checked again under the
     * lock. If a task arrived in between, the slot is taken back and the loop retries, so a queued
     * task is not left without a worker.
     */
    private final Runnable takeRunnableOrRelease() {
        while(true) {
            Object task = this.queue.removeFirstOrNull();
            if (task != null) {
                return (Runnable)task;
            }

            synchronized (this.lock) {
                runningWorkersUpdater.decrementAndGet(this);
                if (this.queue.size() == 0) {
                    return null;
                }

                runningWorkersUpdater.incrementAndGet(this);
            }
        }
    }

    private final boolean tryAcquireWorker() {
        synchronized (this.lock) {
            // Checking and incrementing under the lock keeps the count at or below parallelism.
            // For example, with parallelism 2 and count 2 it returns false without changing the
            // count; with count 1 it raises the count to 2 and returns true.
            return runningWorkersUpdater.get(this) >= this.parallelism ? false : runningWorkersUpdater.incrementAndGet(this) <= this.parallelism;
        }
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // The task is queued before the count is read, so a worker releasing its slot at the same
        // time sees it in its size check.
        this.queue.addLast(block);
        if (runningWorkersUpdater.get(this) < this.parallelism) {
            if (this.tryAcquireWorker()) {
                // The first queued task is taken, which may belong to another caller rather than
                // be block. A null here means other workers drained the queue, and the slot has
                // already been released.
                Runnable task = this.takeRunnableOrRelease();
                if (task != null) {
                    this.dispatcher.dispatch(this, new LimitedDispatcher.Worker(task));
                }
            }
        }

    }

    public LimitedDispatcher(CoroutineDispatcher dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
        Delay delay;
        // The backing dispatcher supplies delays when it implements Delay; otherwise the default
        // delay is used.
        if (this.dispatcher instanceof Delay) {
            delay = (Delay)this.dispatcher;
        } else {
            delay = null;
        }

        if (delay == null) {
            delay = DefaultDelay.getDefault();
        }

        this.delay = delay;
        // false is passed for singleConsumer, since several workers remove from this queue.
        this.queue = new LockFreeTaskQueue(false);
        this.lock = new Object();
    }

    static {
        AtomicIntegerFieldUpdater updater = AtomicIntegerFieldUpdater.newUpdater(LimitedDispatcher.class, StringTable.get(1929));
        runningWorkersUpdater = updater;
    }

    private final class Worker implements Runnable {
        private Runnable task;

        public Worker(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            // Counts the tasks this run has taken after its first. When the count reaches 16 and
            // the backing dispatcher needs dispatching, the worker re-dispatches itself with the
            // pending task and returns, keeping its slot; the count restarts at 0 in the next run.
            int fairnessCounter = 0;

            while(true) {
                try {
                    this.task.run();
                } catch (Throwable e) {
                    // A failing task is reported with an empty context, and the worker goes on to
                    // the next task.
                    CoroutineExceptionHandling.handleCoroutineException((CoroutineContext)EmptyCoroutineContext.instance, e);
                }

                Runnable newTask = LimitedDispatcher.this.takeRunnableOrRelease();
                if (newTask != null) {
                    this.task = newTask;
                    ++fairnessCounter;
                    if (fairnessCounter < 16 || !LimitedDispatcher.this.dispatcher.isDispatchNeeded((CoroutineContext)LimitedDispatcher.this)) {
                        continue;
                    }

                    LimitedDispatcher.this.dispatcher.dispatch((CoroutineContext)LimitedDispatcher.this, (Runnable)this);
                }

                // Reached either with the queue empty and the slot released, or after
                // re-dispatching with the slot kept.
                return;
            }
        }
    }
}
