/*
 * Looks up a public one-boolean method on ScheduledThreadPoolExecutor once, during class
 * initialization, using a name from the string table. tryEnable invokes that method reflectively
 * with true. It returns false when the lookup failed, when the executor is not a
 * ScheduledThreadPoolExecutor, or when the call throws.
 */
package app.coroutines2;

import java.lang.reflect.Method;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import strings.StringTable;

public abstract class ExecutorCompat {
    private static final Method enableMethod;

    static {
        Method m = null;
        try {
            String methodName = StringTable.get(1850);
            Class[] parameterTypes = new Class[]{Boolean.TYPE};
            // getMethod finds only public methods, including inherited ones.
            m = ScheduledThreadPoolExecutor.class.getMethod(methodName, parameterTypes);
        } catch (Throwable e) {
            // Catching Throwable keeps a failed lookup from failing class initialization; the
            // method is simply left null.
            m = null;
        }

        enableMethod = m;
    }

    // Calls the looked-up boolean method with true; returns whether that worked.
    public static final boolean tryEnable(Executor executor) {
        try {
            // Subclasses of ScheduledThreadPoolExecutor pass this check; any other Executor leads
            // to false.
            ScheduledThreadPoolExecutor threadPoolExecutor = executor instanceof ScheduledThreadPoolExecutor ? (ScheduledThreadPoolExecutor)executor : null;
            if (threadPoolExecutor == null) {
                return false;
            } else {
                Method method = enableMethod;
                if (method == null) {
                    return false;
                } else {
                    // true is boxed to Boolean for invoke, and the method's return value is
                    // discarded.
                    method.invoke(threadPoolExecutor, true);
                    return true;
                }
            }
        } catch (Throwable e) {
            return false;
        }
    }
}
