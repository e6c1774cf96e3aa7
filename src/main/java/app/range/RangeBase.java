package app.range;

/**
 * Base of RangesKt: the step check that its progression builders share.
 */
abstract class RangeBase {
    static void checkStepIsPositive(boolean isPositive, Number step) {
        if (!isPositive) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
    }
}
