/*
 * Gson adapter that writes java.sql.Date as a string in a pattern read from StringTable and parses
 * it back. The factory hands it out only when the requested raw type is exactly java.sql.Date. For
 * any other type it returns null, so Gson moves on to other factories. Each adapter shares one
 * SimpleDateFormat, which keeps internal state, so every parse and format locks on the adapter.
 */
package sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import strings.StringTable;

final class SqlDateAdapter extends TypeAdapter {

    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public TypeAdapter create(Gson gson, com.google.gson.reflect.TypeToken type) {
            return type.getRawType() == java.sql.Date.class ? new SqlDateAdapter() : null;
        }
    };

    private final DateFormat format = new java.text.SimpleDateFormat(StringTable.get(3580));

    private SqlDateAdapter() {
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, Object value) throws IOException {
        writeDate(out, (Date) value);
    }

    @Override
    public Date read(com.google.gson.stream.JsonReader in) throws IOException {
        // A JSON null token is consumed and maps to a null Date, matching what writeDate produces
        // for null.
        if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String s = in.nextString();
        try {
            java.util.Date utilDate;
            synchronized (this) {
                utilDate = format.parse(s);
            }
            // Only the millisecond value carries over into the java.sql.Date.
            return new java.sql.Date(utilDate.getTime());
        } catch (ParseException e) {
            // A parse failure becomes a JsonSyntaxException that includes the input text and the
            // reader's path.
            throw new JsonSyntaxException(StringTable.get(3581) + s + "' as SQL Date; at path " + in.getPreviousPath(), e);
        }
    }

    /**
     * Writes {@code date} to {@code out}, or a null value when it is null.
     *
     * @param out  the writer
     * @param date the Date to be serialized (may be null)
     *
     * @throws IOException on write failure
     */
    public void writeDate(com.google.gson.stream.JsonWriter out, java.sql.Date date) throws IOException {
        if (date == null) {
            out.nullValue();
            return;
        }

        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = format.format(date);
        }
        out.value(dateFormatAsString);
    }
}
