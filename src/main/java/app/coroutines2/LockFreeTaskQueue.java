/*
 * Holds a chain of LockFreeTaskQueueCore segments behind one atomically swapped reference,
 * starting with a core of size 8. Each operation tries the current core. When the core signals it
 * has been replaced, the operation moves the reference to cur.next() with compare-and-set and
 * retries. A failed swap is ignored, because another thread has already advanced the reference.
 */
package app.coroutines2;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import strings.StringTable;

public class LockFreeTaskQueue {

   private static final AtomicReferenceFieldUpdater curUpdater;
   private volatile Object _cur;

   public LockFreeTaskQueue(boolean singleConsumer) {
      this._cur = new LockFreeTaskQueueCore(8, singleConsumer);
   }

   public final boolean addLast(Object element) {
      while(true) {
         LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore)curUpdater.get(this);
         // Code 0 means the element was added. Code 1 advances to the next core and retries. Code
         // 2 returns false without a retry. Any other code retries without advancing.
         switch(cur.addLast(element)) {
         case 0:
            return true;
         case 1:
            curUpdater.compareAndSet(this, cur, cur.next());
            break;
         case 2:
            return false;
         }
      }
   }

   /**
    * Closes the current core, advancing past one that is already replaced; close is idempotent.
    */
   public final void close() {
      while(true) {
         LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore)curUpdater.get(this);
         // A false result means this core has been replaced, so the reference advances and close
         // retries on the next core.
         if (cur.close()) {
            return;
         }

         curUpdater.compareAndSet(this, cur, cur.next());
      }
   }

   public final int size() {
      // Reports the size of the current core only.
      return ((LockFreeTaskQueueCore)curUpdater.get(this)).size();
   }

   public final Object removeFirstOrNull() {
      while(true) {
         LockFreeTaskQueueCore cur = (LockFreeTaskQueueCore)curUpdater.get(this);
         Object result = cur.removeFirstOrNull();
         // A null from the core means the queue is empty and is returned as is; only REMOVED
         // causes an advance and retry.
         if (result != LockFreeTaskQueueCore.REMOVED) {
            return result;
         }

         curUpdater.compareAndSet(this, cur, cur.next());
      }
   }

   static {
      AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(LockFreeTaskQueue.class, Object.class, StringTable.get(1906));
      curUpdater = updater;
   }
}
