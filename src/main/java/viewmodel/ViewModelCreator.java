/*
 * Singleton that creates a ViewModel by reflection through the class's no-argument constructor.
 */
package viewmodel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

import strings.StringTable;

public final class ViewModelCreator {
    public static final ViewModelCreator instance = new ViewModelCreator();

    private ViewModelCreator() {

    }

    public final ViewModel create(Class cls) {
        try {
            String str = StringTable.a(753);
            Intrinsics.checkNotNullParameter(cls, "modelClass");
            try {
                // A missing or inaccessible constructor, or an abstract class, is wrapped in
                // RuntimeException with the class in the message. An exception thrown by the
                // constructor itself arrives as InvocationTargetException, which the outer catch
                // rethrows unwrapped.
                Object newInstance = cls.getDeclaredConstructor(null).newInstance(null);
                Intrinsics.checkNotNullExpressionValue(newInstance, "{\n            modelClass\u2026).newInstance()\n        }");
                // The cast fails with ClassCastException if the created object is not a ViewModel.
                return (ViewModel) newInstance;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(str + cls, e);
            } catch (InstantiationException e) {
                throw new RuntimeException(str + cls, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(str + cls, e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
