/*
 * Holds a coroutine context and two parallel arrays, values and frames, both given the same size
 * at construction and left null-filled. releaseFrames looks only at the last slot of each array
 * and does not use its context argument.
 */
package app.coroutines2;

import app.coroutines.CoroutineContext;
import app.coroutines.core.Frame;

import kotlin.jvm.internal.Intrinsics;

final class SuspendFrame {

   public final CoroutineContext context;

   private final Object[] values;

   private final Frame[] frames;

   public SuspendFrame(CoroutineContext context, int size) {
      this.context = context;
      // size must not be negative, or array creation throws NegativeArraySizeException.
      this.values = new Object[size];
      this.frames = new Frame[size];
   }

   public final void releaseFrames(CoroutineContext context) {
      Frame[] frames = this.frames;
      // With size 0, last is -1, so releaseFrames returns without doing anything.
      int last = frames.length - 1;

      // Always throws when any frame slot exists.
      if (last >= 0) {
         Frame frame = frames[last];
         Intrinsics.checkNotNull(null);
         Object value = values[last];
         throw null;
      }
   }
}
