/*
 * Gson adapter that converts java.sql.Time to and from a string in a pattern read from
 * StringTable. Its factory matches only the exact Time raw type and returns null for every other
 * type. The shared SimpleDateFormat is only used while holding the adapter's lock.
 */
package sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import strings.StringTable;

final class SqlTimeAdapter extends TypeAdapter {

    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public TypeAdapter create(Gson gson, com.google.gson.reflect.TypeToken type) {
            return type.getRawType() == Time.class ? new SqlTimeAdapter()
                : null;
        }
    };

    private final DateFormat format = new SimpleDateFormat(StringTable.get(3655));

    private SqlTimeAdapter() {
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, Object value) throws IOException {
        writeTime(out, (Time) value);
    }

    @Override
    public Time read(com.google.gson.stream.JsonReader in) throws IOException {
        // A JSON null token is consumed and yields null, mirroring writeTime.
        if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        try {
            synchronized (this) {
                // The Time is built from the parsed milliseconds inside the lock. A ParseException
                // still releases the lock and becomes a JsonSyntaxException naming the input and
                // the path.
                return new Time(format.parse(s).getTime());
            }
        } catch (ParseException e) {
            throw new JsonSyntaxException(StringTable.get(3656) + s + "' as SQL Time; at path " + in.getPreviousPath(), e);
        }
    }

    /**
     * Writes {@code time} to {@code out}, or a null value when it is null.
     *
     * @param out  the writer
     * @param time the Time to be serialized (may be null)
     *
     * @throws IOException on write failure
     */
    public void writeTime(com.google.gson.stream.JsonWriter out, Time time) throws IOException {
        // Null is written as a JSON null so that read returns it as null.
        if (time == null) {
            out.nullValue();
            return;
        }

        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = format.format(time);
        }
        out.value(dateFormatAsString);
    }
}
