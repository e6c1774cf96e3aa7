/*
 * Unbounded queue made of equal-length array buffers, chained through each buffer's last slot.
 * offer writes into the producer's buffer until it finds no room. It then allocates a new buffer,
 * links it and leaves jumpMarker in the old slot, so it never returns false. poll follows that
 * marker to the next buffer and keeps reading at the same index. Producer and consumer keep
 * separate buffer references, masks and indexes, updated only with lazySet, so one thread may
 * offer and one may poll at a time.
 */
package app.queue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import strings.StringTable;

import io.reactivex.rxjava3.internal.util.Pow2;

public final class SpscLinkedArrayQueue implements PollableQueue {
    /**
     * Upper bound on the look-ahead step, read from a system property with a default of 4096.
     */
    static final int LOOKAHEAD_LIMIT = Integer.getInteger(StringTable.get(1479), 4096);
    // Put in a slot whose element was written to the next linked buffer instead.
    private static final Object jumpMarker = new Object();
    AtomicReferenceArray consumerBuffer;
    final int consumerMask;
    int lookAheadStep;
    final AtomicLong consumerIndex;
    AtomicReferenceArray producerBuffer;
    final int mask;
    final AtomicLong producerIndex = new AtomicLong();
    long producerLimit;

    public SpscLinkedArrayQueue(int bufferSize) {
        this.consumerIndex  = new AtomicLong();
        // Capacity is at least 8 and rounded up: bufferSize 10 gives 16 slots, mask 15 and a
        // 17-slot array.
        int p2capacity = Pow2.roundToPowerOfTwo(Math.max(8, bufferSize));
        int capacityMask = p2capacity - 1;
        // One extra slot holds the link to the next buffer.
        AtomicReferenceArray<Object> buffer = new AtomicReferenceArray<>(p2capacity + 1);
        this.producerBuffer = buffer;
        this.mask = capacityMask;
        // A quarter of the capacity, capped: 16 slots give a step of 4.
        setLookAheadStep(p2capacity);
        this.consumerBuffer = buffer;
        this.consumerMask = capacityMask;
        // Indexes below producerLimit are written without probing; with 16 slots, indexes 0 to 13
        // need no check.
        this.producerLimit = (long) (p2capacity - 2);
        setProducerIndex(0);
    }

    private void setLookAheadStep(int capacity) {
        this.lookAheadStep = Math.min(capacity / 4, LOOKAHEAD_LIMIT);
    }

    private static int identityIndex(int index) {
        return index;
    }

    /**
     * The long index is cast before masking, which keeps its low bits, so very large indexes still
     * map correctly: 2^32 + 5 with mask 15 gives slot 5.
     */
    private static int calcIndex(long index, int indexMask) {
        return identityIndex(((int) index) & indexMask);
    }

    private long getConsumerIndex() {
        return this.consumerIndex.get();
    }

    private long getProducerIndex() {
        return this.producerIndex.get();
    }

    private long getConsumerIndexOrdered() {
        return this.consumerIndex.get();
    }

    private static Object lvElement(AtomicReferenceArray<Object> buffer, int offset) {
        return buffer.get(offset);
    }

    /**
     * The link slot is cleared once it has been read, so the old buffer stops referencing the new
     * one.
     */
    private AtomicReferenceArray getNextBuffer(AtomicReferenceArray buffer, int linkOffset) {
        int offset = identityIndex(linkOffset);
        AtomicReferenceArray<Object> nextBuffer = (AtomicReferenceArray) lvElement(buffer, offset);
        soElement(buffer, offset, (Object) null);
        return nextBuffer;
    }

    private long getProducerIndexOrdered() {
        return this.producerIndex.get();
    }

    /**
     * resize stored the element at the same offset in the new buffer, so the same index is read
     * here; on a null read the buffer switch stays but the index does not advance.
     */
    private Object pollNext(AtomicReferenceArray nextBuffer, long ci, int indexMask) {
        this.consumerBuffer = nextBuffer;
        int offset = calcIndex(ci, indexMask);
        Object obj = lvElement(nextBuffer, offset);
        if (obj != null) {
            soElement(nextBuffer, offset, (Object) null);
            setConsumerIndex(ci + 1);
        }
        return obj;
    }

    /**
     * The new buffer has the old length, and the limit lets the producer write mask - 1 more
     * elements without probing: at index 14 with mask 15 the limit becomes 28.
     */
    private void resize(AtomicReferenceArray oldBuffer, long currIndex, int offset, Object v, long indexMask) {
        AtomicReferenceArray<Object> newBuffer = new AtomicReferenceArray<>(oldBuffer.length());
        this.producerBuffer = newBuffer;
        this.producerLimit = (currIndex + indexMask) - 1;
        // The element and the link are stored before jumpMarker, so a consumer that sees the
        // marker finds both in place.
        soElement(newBuffer, offset, v);
        linkNextBuffer(oldBuffer, newBuffer);
        soElement(oldBuffer, offset, jumpMarker);
        setProducerIndex(currIndex + 1);
    }

    private void setConsumerIndex(long v) {
        this.consumerIndex.lazySet(v);
    }

    private static void soElement(AtomicReferenceArray buffer, int offset, Object value) {
        buffer.lazySet(offset, value);
    }

    private void linkNextBuffer(AtomicReferenceArray buffer, AtomicReferenceArray nextBuffer) {
        soElement(buffer, identityIndex(buffer.length() - 1), nextBuffer);
    }

    private void setProducerIndex(long v) {
        this.producerIndex.lazySet(v);
    }

    /**
     * Stores before advancing producerIndex, which isEmpty compares against consumerIndex.
     */
    private boolean offerNormal(AtomicReferenceArray buffer, Object v, long currIndex, int offset) {
        soElement(buffer, offset, v);
        setProducerIndex(currIndex + 1);
        return true;
    }

    @Override
    public void clear() {
        // Polls until a poll finds nothing and both indexes match.
        while (poll() != null || !isEmpty()) {
        }
    }

    @Override
    public boolean isEmpty() {
        return getProducerIndexOrdered() == getConsumerIndexOrdered();
    }

    @Override
    public boolean offer(Object element) {
        if (element == null) {
            throw new NullPointerException(StringTable.get(1480));
        }
        AtomicReferenceArray buffer = this.producerBuffer;
        long index = getProducerIndex();
        int indexMask = this.mask;
        int offset = calcIndex(index, indexMask);
        // Below the limit, an earlier probe has already shown the slot free, so no check is made.
        if (index < this.producerLimit) {
            return offerNormal(buffer, element, index, offset);
        }
        // Probes lookAheadStep slots ahead; if that slot is free, the ones before it are free too,
        // and the limit moves to just before it: step 4 at index 14 probes slot 18 & 15 = 2 and
        // sets the limit to 17.
        long lookAheadElementOffset = ((long) this.lookAheadStep) + index;
        if (lvElement(buffer, calcIndex(lookAheadElementOffset, indexMask)) == null) {
            // Sets producerLimit just short of the probed slot, so offers up to there skip the
            // probe.
            this.producerLimit = lookAheadElementOffset - 1;
            return offerNormal(buffer, element, index, offset);
        } else if (lvElement(buffer, calcIndex(1 + index, indexMask)) == null) {
            // The probed slot is busy but the next one is free: one element is written without
            // moving the limit, so at least one empty slot remains after it.
            return offerNormal(buffer, element, index, offset);
        } else {
            // The next slot is occupied too, so the element goes into a new buffer instead of
            // failing.
            resize(buffer, index, offset, element, indexMask);
            return true;
        }
    }

    @Override
    public Object poll() {
        boolean isNextBuffer;
        AtomicReferenceArray buffer = this.consumerBuffer;
        long index = getConsumerIndex();
        int indexMask = this.consumerMask;
        int offset = calcIndex(index, indexMask);
        Object e = lvElement(buffer, offset);
        // jumpMarker means this index's element was moved into the linked buffer.
        if (e == jumpMarker) {
            isNextBuffer = true;
        } else {
            isNextBuffer = false;
        }
        // For a regular element, the slot is cleared before the index advances, so the producer's
        // null probes see it free.
        if (e != null && !isNextBuffer) {
            soElement(buffer, offset, (Object) null);
            setConsumerIndex(1 + index);
            return e;
        } else if (isNextBuffer) {
            // The link sits at indexMask + 1, the array's last index: 16 when the mask is 15.
            return pollNext(getNextBuffer(buffer, indexMask + 1), index, indexMask);
        } else {
            // A null slot means the producer has not reached this index yet.
            return null;
        }
    }
}
