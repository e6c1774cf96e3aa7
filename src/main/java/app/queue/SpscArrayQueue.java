/*
 * Fixed-capacity queue stored in its own atomic array, whose length is the requested size rounded
 * up to a power of two. offer writes a slot and then advances producerIndex. poll treats a null
 * slot as empty and clears each slot it takes, which frees that slot for the producer. The indexes
 * and producerLookAhead are changed only by plain reads and lazySet, with no compare-and-set, so
 * at most one thread may offer and one may poll at a time.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import strings.StringTable;

import io.reactivex.rxjava3.internal.util.Pow2;

public final class SpscArrayQueue extends AtomicReferenceArray implements PollableQueue {

    /**
     * Upper bound on the look-ahead step, read from a system property with a default of 4096.
     */
    private static final Integer LOOKAHEAD_LIMIT = Integer.getInteger(StringTable.get(1474), 4096);
    final int lookAheadStep;
    /**
     * The initializer runs after the super constructor has sized the array, so length() is already
     * the rounded capacity: size 100 gives 128 slots and mask 127.
     */
    final int mask = length() - 1;
    final AtomicLong producerIndex = new AtomicLong();
    long producerLookAhead;
    final AtomicLong consumerIndex = new AtomicLong();

    public SpscArrayQueue(int size) {
        super(Pow2.roundToPowerOfTwo(size));
        // Uses the requested size, not the rounded one, so size 100 gives a step of 25; sizes
        // under 4 give 0, and then each offer probes its own slot.
        this.lookAheadStep = Math.min(size / 4, LOOKAHEAD_LIMIT);
    }

    int calcIndex(long id) {
        return (int) id & mask;
    }

    int calcMaskedIndex(long id, int indexMask) {
        return (int) id & indexMask;
    }

    Object getElement(int index) {
        return get(index);
    }

    @Override
    public void clear() {
        // Polls until a poll finds nothing and both indexes agree.
        while (poll() != null || !isEmpty()) {
        }
    }

    void setConsumerIndex(long index) {
        this.consumerIndex.lazySet(index);
    }

    void setElement(int offset, Object object) {
        lazySet(offset, object);
    }

    void setProducerIndex(long index) {
        this.producerIndex.lazySet(index);
    }

    @Override
    public boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }

    @Override
    public boolean offer(Object e) {
        if (e == null) {
            throw new NullPointerException(StringTable.get(1475));
        }
        int m = this.mask;
        long pi = this.producerIndex.get();
        int pm = calcMaskedIndex(pi, m);
        // Only look further ahead once the previously checked free range is used up.
        if (pi >= this.producerLookAhead) {
            // Probes the slot lookAheadStep ahead. The consumer frees slots in order, so if that
            // slot is free, all slots before it are free too, and the following offers skip the
            // probe: with step 25 at index 0, slot 25 is checked once and offers 1 to 24 write
            // straight away.
            long lookAheadLimit = ((long) this.lookAheadStep) + pi;
            if (getElement(calcMaskedIndex(lookAheadLimit, m)) == null) {
                this.producerLookAhead = lookAheadLimit;
            } else if (getElement(pm) != null) {
                // The probed slot is taken, so only the current slot is checked, and the queue
                // reports full if it is still occupied.
                return false;
            }
        }
        // The element is stored before the index moves; poll decides by reading the slot, not
        // producerIndex.
        setElement(pm, e);
        setProducerIndex(pi + 1);
        return true;
    }

    @Override
    public Object poll() {
        long ci = this.consumerIndex.get();
        int offset = calcIndex(ci);
        Object e = getElement(offset);
        if (e == null) {
            return null;
        }
        // The index advances and then the slot is cleared, and the producer reuses only slots it
        // reads as null.
        setConsumerIndex(ci + 1);
        setElement(offset, null);
        return e;
    }
}
