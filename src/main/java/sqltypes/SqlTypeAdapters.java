package sqltypes;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import java.sql.Date;
import java.sql.Timestamp;

import strings.StringTable;

/**
 * <p>Gson adapters for the {@code java.sql} date types. They are set up only when the
 * class looked up in the static initializer can be loaded; otherwise all fields are null.</p>
 */
public abstract class SqlTypeAdapters {

    /**
     * {@code true} if the class looked up in the static initializer could be loaded, else {@code false}
     */
    public static final boolean AVAILABLE;

    /**
     * Date type for {@code java.sql.Date}.
     */
    public static DefaultDateTypeAdapter.DateType<Date> DATE_TOKEN;
    /**
     * Date type for {@code java.sql.Timestamp}.
     */
    public static DefaultDateTypeAdapter.DateType<Timestamp> TIMESTAMP_TOKEN;

    /**
     * Type adapter factory for {@code java.sql.Date} instances
     */
    public static TypeAdapterFactory DATE_FACTORY;
    /**
     * Type adapter factory for {@code java.sql.Time} instances
     */
    public static TypeAdapterFactory TIME_FACTORY;
    /**
     * Type adapter factory for {@code java.sql.Timestamp} instances
     */
    public static TypeAdapterFactory TIMESTAMP_FACTORY;

    static {
        boolean found;
        try {
            // Loading fails where that class is absent; the ClassNotFoundException is the signal,
            // not an error.
            Class.forName(StringTable.get(3641));
            found = true;
        } catch (ClassNotFoundException ignored) {
            found = false;
        }
        // Callers must check AVAILABLE before using the fields below; when it is false, every one
        // of them is null.
        AVAILABLE = found;
        if (found) {
            DATE_TOKEN = new DefaultDateTypeAdapter.DateType<Date>(Date.class) {
                @Override
                protected Date deserialize(java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            TIMESTAMP_TOKEN = new DefaultDateTypeAdapter.DateType<Timestamp>(Timestamp.class) {
                @Override
                protected Timestamp deserialize(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            DATE_FACTORY = SqlDateAdapter.FACTORY;
            TIME_FACTORY = SqlTimeAdapter.FACTORY;
            TIMESTAMP_FACTORY = SqlTimestampAdapter.FACTORY;
        } else {
            DATE_TOKEN = null;
            TIMESTAMP_TOKEN = null;
            DATE_FACTORY = null;
            TIME_FACTORY = null;
            TIMESTAMP_FACTORY = null;
        }
    }

}
