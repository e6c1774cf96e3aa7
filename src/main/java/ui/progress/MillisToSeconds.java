/*
 * Converts a millisecond count to whole seconds by integer division as an RxJava map step, so 2999
 * becomes 2.
 */
package ui.progress;

import io.reactivex.rxjava3.functions.Function;

final class MillisToSeconds implements Function {
    public static final MillisToSeconds INSTANCE = new MillisToSeconds();

    public final Long convert(long t) {
        return t / 1000 /* MILLIS_IN_SEC */;
    }

    public Object apply(Object obj) {
        return convert(((Number) obj).longValue());
    }
}
