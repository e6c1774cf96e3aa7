/*
 * Null checks, equality and comparison helpers. The exceptions they throw have the helpers' own
 * stack frames removed, so traces begin at the calling code.
 */
package melreza;

import kotlin.UninitializedPropertyAccessException;

import java.util.Arrays;

import strings.StringTable;

public abstract class Intrinsics {

    public static boolean areEqual(Object first, Object second) {
        // Null equals only null; otherwise the first argument's equals decides.
        return first == null ? second == null : first.equals(second);
    }

    public static void checkNotNull(Object object) {
        if (object == null) {
            throwNpe();
        }
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throwNpe(message);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String message) {
        if (value == null) {
            // The message is the given text followed by a fixed suffix from the string table.
            throw (NullPointerException) sanitize(new NullPointerException(message + StringTable.get(732)));
        }
    }

    public static void checkParameterIsNotNull(Object value, String paramName) {
        if (value == null) {
            throwParameterNpe(paramName);
        }
    }

    public static int compare(int a, int b) {
        // Returns exactly -1, 0 or 1 and uses no subtraction that could overflow.
        return a < b ? -1 : a == b ? 0 : 1;
    }

    private static String parameterMessage(String paramName) {
        // Example stack: getStackTrace, parameterMessage, throwParameterNpe,
        // checkParameterIsNotNull, then the checked constructor. The first loop stops at the first
        // Intrinsics frame and the second skips each Intrinsics frame after it. That lands on the
        // constructor, whose class and method name the message reports.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        String thisClassName = Intrinsics.class.getName();

        int thisMethodOccurrenceIndex = 0;
        while (!stackTrace[thisMethodOccurrenceIndex].getClassName().equals(thisClassName)) {
            thisMethodOccurrenceIndex++;
        }

        int callerIndex = thisMethodOccurrenceIndex;
        while (stackTrace[callerIndex].getClassName().equals(thisClassName)) {
            callerIndex++;
        }
        StackTraceElement caller = stackTrace[callerIndex];

        String className = caller.getClassName();
        String methodName = caller.getMethodName();

        return StringTable.get(733) + className + "." + methodName + ", parameter " + paramName;
    }

    private static Throwable sanitize(Throwable exception) {
        return sanitizeStackTrace(exception, Intrinsics.class.getName());
    }

    /*package*/
    static Throwable sanitizeStackTrace(Throwable throwable, String classNameToDrop) {
        // Frames up to and including the last frame of the dropped class are removed. For frames
        // Intrinsics, Intrinsics, Foo, Main the last match is index 1, so Foo and Main remain;
        // with no match, -1 keeps the whole trace.
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;

        int lastIntrinsic = -1;
        for (int i = 0; i < size; i++) {
            if (classNameToDrop.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }

        StackTraceElement[] newStackTrace = Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, size);
        throwable.setStackTrace(newStackTrace);
        return throwable;
    }

    public static void throwNpe() {
        NullPointerException e = new NullPointerException();
        // sanitize returns the same throwable it was given, so the cast back always succeeds.
        throw (NullPointerException) sanitize(e);
    }

    public static void throwNpe(String message) {
        NullPointerException e = new NullPointerException(message);
        throw (NullPointerException) sanitize(e);
    }

    private static void throwParameterNpe(String paramName) {
        NullPointerException e = new NullPointerException(parameterMessage(paramName));
        throw (NullPointerException) sanitize(e);
    }

    public static void throwUninitialized(String message) {
        UninitializedPropertyAccessException e = new UninitializedPropertyAccessException(message);
        throw (UninitializedPropertyAccessException) sanitize(e);
    }

    public static void throwUninitializedProperty(String message) {
        throwUninitialized(StringTable.get(734) + message + " has not been initialized");
    }


}
