package sqltypes;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.l_2;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import strings.StringTable;

/**
 * Converts java.sql.Date to and from a JSON string with one shared format instance, so every use
 * of format is locked on this adapter.
 */
final class SqlDateAdapter extends TypeAdapter {

    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public TypeAdapter c(Gson gson, B2.a_2 type) {
            return type.d() == java.sql.Date.class ? new SqlDateAdapter() : null;
        }
    };

    /**
     * SimpleDateFormat keeps mutable state and is not thread-safe, so parse and format run only
     * inside synchronized (this).
     */
    private final DateFormat format = new java.text.SimpleDateFormat(StringTable.get(3580));

    private SqlDateAdapter() {
    }

    @Override
    public void d(C2.c_2 out, Object value) throws IOException {
        writeDate(out, (Date) value);
    }

    @Override
    public Date b(C2.a_2 in) throws IOException {
        // A JSON null is consumed and maps to a null Date.
        if (in.m0() == C2.b_2.NULL) {
            in.i0();
            return null;
        }
        String s = in.k0();
        try {
            java.util.Date utilDate;
            synchronized (this) {
                utilDate = format.parse(s);
            }
            return new java.sql.Date(utilDate.getTime());
        } catch (ParseException e) {
            // Unparseable text is rethrown with the raw input and the reader path, keeping the
            // ParseException as cause.
            throw new l_2(StringTable.get(3581) + s + "' as SQL Date; at path " + in.X(), e);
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
    public void writeDate(C2.c_2 out, java.sql.Date date) throws IOException {
        if (date == null) {
            out.a0();
            return;
        }

        String dateFormatAsString;
        synchronized (this) {
            dateFormatAsString = format.format(date);
        }
        out.o0(dateFormatAsString);
    }
}
