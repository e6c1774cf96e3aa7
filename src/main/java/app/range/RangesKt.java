/*
 * Static int helpers: max and min, clamping into bounds, and factories for progressions and
 * ranges. downTo builds a descending sequence, reversed gives an existing progression a new
 * positive step while keeping its direction, and until builds a range that excludes its end. The
 * factories go through the IntProgression constructor, so each result gets its last element
 * recomputed.
 */
package app.range;

import kotlin.jvm.internal.Intrinsics;

import strings.StringTable;

abstract class RangesKt extends RangeBase {
    public static int maxOf(int a, int b) {
        return a < b ? b : a;
    }

    public static int minOf(int a, int b) {
        return a > b ? b : a;
    }

    public static long minOfLong(long a, long b) {
        return a > b ? b : a;
    }

    /**
     * Throws before clamping when the bounds are inverted; e.g. coerceIn(15, 0, 10) returns 10 and
     * coerceIn(-3, 0, 10) returns 0.
     */
    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        if (minimumValue > maximumValue) {
            StringBuilder message = new StringBuilder();
            message.append(StringTable.get(2563));
            message.append(maximumValue);
            message.append(" is less than minimum ");
            message.append(minimumValue);
            message.append('.');
            throw new IllegalArgumentException(message.toString());
        } else if (value < minimumValue) {
            return minimumValue;
        } else {
            return value > maximumValue ? maximumValue : value;
        }
    }

    /**
     * Step -1, so downTo(5, 2) yields 5, 4, 3, 2; from below to gives an empty progression.
     */
    public static IntProgression downTo(int from, int to) {
        return IntProgression.Companion.of(from, to, -1);
    }

    public static IntProgression reversed(IntProgression progression, int step) {
        // Fails immediately on a null progression.
        Intrinsics.checkNotNullParameter(progression, StringTable.get(2564));
        RangeBase.checkStepIsPositive(step > 0, step);
        IntProgression.Companion companion = IntProgression.Companion;
        int first = progression.getFirst();
        int last = progression.getLast();
        // A step at or below 0 means a downward progression, since step is never 0, so the new
        // step is negated to keep that direction. For example 1..9 with step 3 gives first 1, last
        // 7.
        if (progression.getStep() <= 0) {
            step = -step;
        }

        return companion.of(first, last, step);
    }

    public static IntRange until(int from, int to) {
        // to - 1 would overflow at Integer.MIN_VALUE, so that case returns the shared empty range.
        // Otherwise until(0, 3) is 0..2 and until(3, 3) is the empty 3..2.
        return to <= Integer.MIN_VALUE ? IntRange.Companion2.getEmpty() : new IntRange(from, to - 1);
    }
}
