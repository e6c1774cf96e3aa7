package sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * <p>Reads and writes {@link Timestamp} values through the adapter that Gson provides
 * for {@link Date}.</p>
 */
class SqlTimestampAdapter extends TypeAdapter {

    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public TypeAdapter create(Gson gson, com.google.gson.reflect.TypeToken type) {
            if (type.getRawType() == Timestamp.class) {
                // Uses whatever Date adapter this Gson instance resolves, so a Date adapter
                // registered on it also shapes Timestamps.
                TypeAdapter dateTypeAdapter = gson.getAdapter(java.util.Date.class);
                return new SqlTimestampAdapter(dateTypeAdapter);
            }
            return null;
        }
    };

    private final TypeAdapter dateAdapter;

    private SqlTimestampAdapter(TypeAdapter dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, Object value) throws IOException {
        writeTimestamp(out, (Timestamp) value);
    }

    @Override
    public Timestamp read(com.google.gson.stream.JsonReader in) throws IOException {
        Date date = (Date) dateAdapter.read(in);
        // A null from the Date adapter stays null; otherwise only milliseconds carry over, so
        // sub-millisecond nanos are zero.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    /**
     * Writes {@code timestamp} to {@code out} with the Date adapter.
     *
     * @param out       the writer
     * @param timestamp the Timestamp to be serialized
     *
     * @throws IOException on write failure
     */
    public void writeTimestamp(com.google.gson.stream.JsonWriter out, Timestamp timestamp) throws IOException {
        // Timestamp is a java.util.Date subclass, so the Date adapter writes it directly.
        dateAdapter.write(out, timestamp);
    }

}
