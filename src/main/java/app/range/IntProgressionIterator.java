/*
 * Walks an int progression one value at a time. It keeps the next value and a hasNext flag, and
 * stops when the value equals end, not when it passes it. The caller must pass a last that is
 * exactly reachable from first by step, as IntProgression supplies.
 */
package app.range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
    private final int step;
    private final int end;
    private boolean hasNext;
    /**
     * Holds the value the next nextInt call returns.
     */
    private int next;

    public IntProgressionIterator(int first, int last, int step) {
        boolean hasElements;
        // Decides emptiness from the step direction: a positive step needs first <= last, and a
        // negative step needs first >= last.
        check:
        {
            this.step = step;
            this.end = last;
            if (step > 0) {
                if (first <= last) {
                    hasElements = true;
                    break check;
                }
            } else if (first >= last) {
                hasElements = true;
                break check;
            }

            hasElements = false;
        }

        this.hasNext = hasElements;
        // When empty, next is set to end so that the next nextInt call takes the end branch and
        // throws.
        this.next = !this.hasNext ? this.end : first;
    }

    @Override
    public int nextInt() {
        int value = this.next;
        // Stops by equality, so stepping never goes past end and cannot overflow. For example
        // first 1, last 7, step 3 returns 1, 4, 7, and after 7 hasNext is false.
        if (value == this.end) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }

            this.hasNext = false;
        } else {
            this.next += this.step;
        }

        return value;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }
}
