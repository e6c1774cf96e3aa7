/*
 * Wraps a continuation so that resuming it goes through a coroutine dispatcher. An atomically
 * updated state records whether a reuse claim, a cancel handle or a pending cancellation Throwable
 * is attached. resumeWith stores the converted result and either hands this task to the
 * dispatcher, queues it on the thread's active unconfined event loop, or resumes the wrapped
 * continuation inline. For the inline path it switches the thread context around the resume.
 * takeState hands the stored result to the running task once and then resets the slot to the empty
 * marker.
 */
package app.coroutines2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import app.coroutines.Continuation;
import app.coroutines.CoroutineContext;
import app.coroutines.core.CancelHandler;
import app.coroutines.core.CompletionState;
import app.coroutines.core.CoroutineDispatcher;
import app.coroutines.core.DebugUtils;
import app.coroutines.core.DispatchedTask;
import app.coroutines.core.EventLoop;
import app.coroutines.core.Job;
import app.coroutines.core.ThreadLocalEventLoop;
import app.coroutines.debug.UnitHolder;
import app.coroutines.stack.CoroutineStackFrame;

import strings.StringTable;

public final class CancellableContinuationImpl extends DispatchedTask implements CoroutineStackFrame, Continuation {
   private volatile Object _reusableCancellableContinuation;
   public final CoroutineDispatcher dispatcher;
   public final Continuation continuation;
   /**
    * Holds the converted result from resumeWith until takeState reads it. Between uses it holds
    * the empty-result marker.
    */
   public Object result;
   /**
    * Captured once at construction and reused on every inline resume to switch the thread context
    * and then restore it.
    */
   public final Object threadContextState;
   /**
    * Every state read and compare-and-set here goes through this updater. The states handled are
    * null, reusableClaimedMarker, a CancelHandler or a Throwable.
    */
   private static final AtomicReferenceFieldUpdater stateUpdater;

   /**
    * Returns true for any non-null state, so it also returns true while the state is the claimed
    * marker or a pending Throwable.
    */
   public final boolean hasCancellableHandle() {
      Object state = stateUpdater.get(this);
      return state != null;
   }

   public final void detachHandle() {
      // Waits until any reuse claim is released, so the handle read next is not the claimed
      // marker.
      this.waitForReuseRelease();
      CancelHandler handle = this.getCancellableHandle();
      if (handle != null) {
         handle.cancel();
      }

   }

   /**
    * While the state is the claimed marker, this tries to swap it for the handle and returns null
    * on success. Otherwise the state must be a Throwable recorded earlier; that Throwable is
    * cleared to null and returned instead of installing the handle.
    */
   public final Throwable installHandleOrTakeCancel(Job handle) {
      while(true) {
         Object state = stateUpdater.get(this);
         if (state != Markers.reusableClaimedMarker) {
            if (!(state instanceof Throwable)) {
               throw new IllegalStateException(("Inconsistent state " + state).toString());
            }

            // A failed swap here means another thread changed the state between the read and the
            // swap.
            if (!stateUpdater.compareAndSet(this, state, null)) {
               throw new IllegalArgumentException(StringTable.get(1917));
            }

            return (Throwable)state;
         }

         if (stateUpdater.compareAndSet(this, Markers.reusableClaimedMarker, handle)) {
            return null;
         }
      }
   }

   @Override
   public CoroutineStackFrame getCallerFrame() {
      Continuation continuation = this.continuation;
      return continuation instanceof CoroutineStackFrame ? (CoroutineStackFrame)continuation : null;
   }

   @Override
   public Continuation asContinuation() {
      return this;
   }

   @Override
   public CoroutineContext getContext() {
      return this.continuation.getContext();
   }

   @Override
   public void resumeWith(Object result) {
      CoroutineContext context = this.continuation.getContext();
      Object state = CompletionState.toState$default(result, null, 1, null);
      if (this.dispatcher.isDispatchNeeded(context)) {
         // The result and mode are stored before dispatch so the task finds them when it runs.
         this.result = state;
         this.resumeMode = 0;
         this.dispatcher.dispatch(context, this);
      } else {
         EventLoop eventLoop = ThreadLocalEventLoop.instance.getEventLoop();
         // When an unconfined loop is already running on this thread, the task is queued on that
         // loop instead of being run now.
         if (eventLoop.isUnconfinedLoopActive()) {
            this.result = state;
            this.resumeMode = 0;
            eventLoop.dispatchUnconfined((DispatchedTask)this);
         } else {
            // Marks the loop as in use for unconfined work; the matching decrement sits in the
            // finally block.
            eventLoop.incrementUseCount(true);

            try {
               CoroutineContext uContext = this.getContext();
               // The continuation's context is installed for the resume and restored in the inner
               // finally, even if the resume throws.
               Object oldValue = ThreadContext.updateThreadContext(uContext, this.threadContextState);

               try {
                  // The raw result is passed here, not the converted state stored on the dispatch
                  // paths.
                  this.continuation.resumeWith(result);
                  UnitHolder unit = UnitHolder.instance;
               } finally {
                  ThreadContext.restoreThreadContext(uContext, oldValue);
               }

               // Drains any unconfined events queued during the resume before returning.
               while(eventLoop.processUnconfinedEvent()) {
               }
            } catch (Throwable e) {
               // Failures from the resume or from draining go to handleFatalException instead of
               // reaching the caller.
               this.handleFatalException(e, null);
            } finally {
               eventLoop.decrementUseCount(true);
            }

         }
      }
   }

   private final CancelHandler getCancellableHandle() {
      Object state = stateUpdater.get(this);
      // Returns null when the state is null, the claimed marker or a Throwable.
      return (CancelHandler)(state instanceof CancelHandler ? state : null);
   }

   public final void waitForReuseRelease() {
      // Busy-waits without sleeping or yielding.
      while(stateUpdater.get(this) == Markers.reusableClaimedMarker) {
      }

   }

   @Override
   public Object takeState() {
      // A second call without a new resume returns the empty-result marker.
      Object state = this.result;
      this.result = Markers.getEmptyResultMarker();
      return state;
   }

   @Override
   public String toString() {
      return StringTable.get(1918) + this.dispatcher + ", " + DebugUtils.getDebugString(this.continuation) + "]";
   }

   static {
      AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(CancellableContinuationImpl.class, Object.class, StringTable.get(1916));
      stateUpdater = updater;
   }

   public CancellableContinuationImpl(CoroutineDispatcher dispatcher, Continuation continuation) {
      super(-1);
      this.dispatcher = dispatcher;
      this.continuation = continuation;
      this.result = Markers.getEmptyResultMarker();
      // getContext reads the continuation's context, so the continuation must be assigned before
      // this line.
      this.threadContextState = ThreadContext.createState(this.getContext());
   }

}
