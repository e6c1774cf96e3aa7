/*
 * Cast and arity helpers for Kotlin collection and function types; a failed cast is rethrown with
 * TypeIntrinsics frames removed from the trace.
 */
package melreza;

import java.util.List;

import strings.StringTable;

public abstract class TypeIntrinsics {
    public static List asMutableList(Object o) {
        // Rejects objects that implement KMappedMarker without KMutableList; everything else, null included,
        // goes to castToList, and null comes back as null.
        if (!(o instanceof kotlin.jvm.internal.markers.KMappedMarker) || o instanceof kotlin.jvm.internal.markers.KMutableList) {
            return castToList(o);
        }
        throwCastException(o, StringTable.get(461));
        //This never executes since line above throws an exception
        return null;
    }

    public static List castToList(Object o) {
        try {
            // A failed cast goes through throwCce with this class's frames trimmed; null casts
            // without error and is returned.
            return (List) o;
        } catch (ClassCastException e) {
            throw throwCce(e);
        }
    }

    public static int getFunctionArity(Object obj) {
        // A FunctionWithArity reports its own arity before the FunctionN checks run, so its value
        // wins even if it also implements one of them; anything else gives -1.
        if (obj instanceof FunctionWithArity) {
            return ((FunctionWithArity) obj).getArity();
        } else if (obj instanceof kotlin.jvm.functions.Function0) {
            return 0;
        } else if (obj instanceof kotlin.jvm.functions.Function1) {
            return 1;
        } else if (obj instanceof kotlin.jvm.functions.Function2) {
            return 2;
        } else if (obj instanceof kotlin.jvm.functions.Function3) {
            return 3;
        }
        return -1;
    }

    public static boolean isFunctionOfArity(Object obj, int length) {
        // Only kotlin.Function instances can match; for any other object the arity is never
        // compared.
        return obj instanceof kotlin.Function && getFunctionArity(obj) == length;
    }


    private static Throwable sanitizeStackTrace(Throwable throwable) {
        return Intrinsics.sanitizeStackTrace(throwable, TypeIntrinsics.class.getName());
    }

    public static ClassCastException throwCce(ClassCastException classCastException) {
        // Always throws; the ClassCastException return type lets callers write throw throwCce(...)
        // so the compiler sees that branch end.
        throw (ClassCastException) sanitizeStackTrace(classCastException);
    }

    public static void throwCastException(Object obj, String className) {
        // A null object is named with a string-table text in place of a class name.
        throwClassCast(((obj == null ? StringTable.get(462) : obj.getClass().getName()) + " cannot be cast to " + className));
    }

    public static void throwClassCast(String message) {
        throw throwCce(new ClassCastException(message));
    }
}
