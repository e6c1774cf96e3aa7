/*
 * Wraps any object in a binder stub and gets it back out. unwrap returns the held object directly
 * when given an ObjectWrapper. For any other IObjectWrapper it takes the binder, looks for exactly
 * one non-synthetic declared field, and reads that field by reflection. Unexpected field layouts
 * or failed reads are reported as IllegalArgumentException.
 */
package app.wrapper;

import android.os.IBinder;

import java.lang.reflect.Field;

import com.google.android.gms.common.internal.Preconditions;

import strings.StringTable;

public final class ObjectWrapper extends IObjectWrapper.Stub {

    private final Object wrapped;

    private ObjectWrapper(Object instance) {
        wrapped = instance;
    }

    public static Object unwrap(IObjectWrapper instance) {
        // A local ObjectWrapper needs no reflection; its field is read directly.
        if (instance instanceof ObjectWrapper) {
            return ((ObjectWrapper)instance).wrapped;
        }

        final IBinder binder = instance.asBinder();
        final Field  field;

        {
            Field[] declaredFields = binder.getClass().getDeclaredFields();
            int count   = 0;
            Field found = null;

            // Synthetic fields are skipped and only the last non-synthetic field is kept; with two
            // such fields, count is 2 and the check below throws.
            for (Field value : declaredFields) {
                if (!value.isSynthetic()) {
                    ++count;
                    found = value;
                }
            }

            // The message reports the total of all declared fields, synthetic ones included.
            if (count != 1) {
                throw new IllegalArgumentException(
                        "Unexpected number of IObjectWrapper declared fields: "
                        + declaredFields.length);
            }
            Preconditions.checkNotNull(found);

            if (found.isAccessible()) {
                throw new IllegalArgumentException(
                        "IObjectWrapper declared field not private!");
            }

            field = found;
        }

        // Reading a private field by reflection needs the accessible flag set first.
        field.setAccessible(true);
        try {
            return field.get(binder);
        } catch (NullPointerException e) {
            throw new IllegalArgumentException("Binder object is null.", e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(StringTable.get(60), e);
        }
    }

    public static IObjectWrapper wrap(Object instance) {
        // Each call creates a new wrapper; nothing is cached or shared between calls.
        return new ObjectWrapper(instance);
    }
}
