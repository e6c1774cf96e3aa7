package ui.progress;

import io.reactivex.rxjava3.functions.Predicate;

final class SecondTickFilter implements Predicate {
    public static final SecondTickFilter INSTANCE = new SecondTickFilter();

    // Lets through only values that fall on a whole second.
    public final boolean matches(long t) {
        // With 10 ms ticks scaled by 10, only every 100th tick passes.
        return t % 1000 /* MILLIS_IN_SEC */ == 0;
    }

    public boolean test(Object obj) {
        return matches(((Number) obj).longValue());
    }
}
