package viewmodel;

import N5.k_2;

import androidx.lifecycle.M_2;

import strings.StringTable;

public final class ViewModelCreator {
    public static final ViewModelCreator instance = new ViewModelCreator();

    private ViewModelCreator() {

    }

    /**
     * Builds the model through its declared no-argument constructor. A missing, abstract or
     * inaccessible constructor becomes a RuntimeException whose message ends with the class.
     */
    public final M_2 create(Class cls) {
        try {
            String str = StringTable.a(753);
            k_2.e(cls, "modelClass");
            try {
                Object newInstance = cls.getDeclaredConstructor(null).newInstance(null);
                k_2.d(newInstance, "{\n            modelClass\u2026).newInstance()\n        }");
                return (M_2) newInstance;
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(str + cls, e);
            } catch (InstantiationException e) {
                throw new RuntimeException(str + cls, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(str + cls, e);
            }
        } catch (Throwable thrown) {
            // Any other throwable is rethrown unchanged by sneakyThrow, including an
            // InvocationTargetException from the constructor.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
