/*
 * Models an arithmetic sequence of ints from first toward last by a fixed non-zero step, iterated
 * through IntProgressionIterator. The constructor checks the step and stores as last the final
 * value the sequence actually reaches, which can fall short of the requested end. isEmpty is
 * derived from the step direction, and equals and hashCode treat all empty progressions as one
 * value. toString prints ascending and descending forms differently.
 */
package app.range;

import kotlin.collections.IntIterator;

import kotlin.jvm.internal.DefaultConstructorMarker;

import strings.StringTable;

import kotlin.internal.ProgressionUtilKt;

import kotlin.jvm.internal.markers.KMappedMarker;

public class IntProgression implements Iterable, KMappedMarker {

    public static final Companion Companion = new Companion(null);

    /**
     * Stored exactly as given by the caller.
     */
    private final int first;
    /**
     * The last value actually reached, not the requested end.
     */
    private final int last;
    /**
     * Never 0 or Integer.MIN_VALUE after construction.
     */
    private final int step;

    public static final class Companion {
        private Companion() {
        }

        public final IntProgression of(int rangeStart, int rangeEnd, int step) {
            return new IntProgression(rangeStart, rangeEnd, step);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        } else if (step == Integer.MIN_VALUE) {
            // MIN_VALUE is rejected so the step can be negated without overflow, as toString and
            // RangesKt.reversed do.
            throw new IllegalArgumentException(StringTable.get(2535));
        } else {
            this.first = start;
            // Snaps the end onto the sequence, e.g. start 1, end 9, step 3 gives 1, 4, 7, so last
            // is 7.
            this.last = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
            this.step = step;
        }
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getLast() {
        return this.last;
    }

    public final int getStep() {
        return this.step;
    }

    @Override
    public IntIterator iterator() {
        // The iterator stops by equality with last, which works because last was snapped onto the
        // sequence.
        return (new IntProgressionIterator(this.first, this.last, this.step));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntProgression) {
            // Two empty progressions are equal whatever their fields, e.g. first 5, last 1, step 1
            // and first 9, last 0, step 1. Otherwise all three fields must match.
            if (!this.isEmpty() || !((IntProgression) obj).isEmpty()) {
                IntProgression other = (IntProgression) obj;
                if (this.first != other.first || this.last != other.last || this.step != other.step) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Every empty progression hashes to -1, consistent with equals. For example first 1, last
        // 7, step 3 gives (1*31+7)*31+3 = 1181.
        return this.isEmpty() ? -1 : (this.first * 31 + this.last) * 31 + this.step;
    }

    public boolean isEmpty() {
        // Empty when the step points away from last, e.g. first 1, last 0, step 1, or first 0,
        // last 1, step -1.
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    @Override
    public String toString() {
        StringBuilder builder;
        int shownStep;
        // The step is shown as a positive number in both forms. For example start 10, end 1, step
        // -2 reaches 10, 8, 6, 4, 2, so it prints 10 downTo 2, then the StringTable text, then 2.
        if (this.step > 0) {
            builder = new StringBuilder();
            builder.append(this.first);
            builder.append("..");
            builder.append(this.last);
            builder.append(StringTable.get(2536));
            shownStep = this.step;
        } else {
            builder = new StringBuilder();
            builder.append(this.first);
            builder.append(" downTo ");
            builder.append(this.last);
            builder.append(StringTable.get(2536));
            shownStep = -this.step;
        }

        builder.append(shownStep);
        return builder.toString();
    }
}
