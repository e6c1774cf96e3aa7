/*
 * A progression with step fixed at 1 running from start to an inclusive end. It adds a contains
 * check and a shared empty instance, 1..0. equals and hashCode compare only first and last and
 * give every empty range the same value. toString joins both ends with a StringTable separator.
 */
package app.range;

import kotlin.jvm.internal.DefaultConstructorMarker;

import strings.StringTable;

public final class IntRange extends IntProgression {
    public static final IntRange.Companion Companion2 = new IntRange.Companion((DefaultConstructorMarker) null);
    /**
     * 1 is greater than 0, so this range is empty; getEMPTY and Companion2.getEmpty return this
     * one instance.
     */
    private static final IntRange EMPTY = new IntRange(1, 0);

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }

    /**
     * Returns last boxed as an Integer; with step 1 it equals the requested end.
     */
    public final Integer getEndInclusive() {
        return this.getLast();
    }

    public static final IntRange getEMPTY() {
        return EMPTY;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IntRange) {
            if (!this.isEmpty() || !((IntRange) obj).isEmpty()) {
                IntRange other = (IntRange) obj;
                // The step is always 1, so only first and last need comparing; all empty ranges
                // are equal.
                if (this.getFirst() != other.getFirst() || this.getLast() != other.getLast()) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    public boolean contains(int value) {
        // Inclusive at both ends; an empty range contains nothing, because first > last leaves no
        // value between them.
        return this.getFirst() <= value && value <= this.getLast();
    }

    public Integer getStart() {
        return getFirst();
    }

    @Override
    public int hashCode() {
        // For example 2..5 gives 2*31+5 = 67; every empty range gives -1.
        return this.isEmpty() ? -1 : this.getFirst() * 31 + this.getLast();
    }

    @Override
    public boolean isEmpty() {
        // With a step of 1, emptiness reduces to first > last.
        return this.getFirst() > this.getLast();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.getFirst());
        builder.append(StringTable.get(2514));
        builder.append(this.getLast());
        return builder.toString();
    }

    public static final class Companion {
        private Companion() {
        }

        public final IntRange getEmpty() {
            return IntRange.getEMPTY();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
