/*
 * Rejects a parallelism below 1 with IllegalArgumentException whose message ends with the value; 0
 * and negatives fail, while 1 passes.
 */
package app.coroutines2;

import strings.StringTable;

public abstract class ParallelismChecks {
    public static final void checkParallelism(int parallelism) {
        if (parallelism < 1) {
            String message = StringTable.get(1911) + parallelism;
            throw new IllegalArgumentException(message.toString());
        }
    }
}
