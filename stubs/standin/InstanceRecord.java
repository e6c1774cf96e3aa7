/*
 * STAND-IN (not vendor code). What the stand-in kernel keeps in an instance's two byte vectors
 * (the app stores them as the Obneza's secret key = static vector and key data = dynamic vector):
 * "name=value" lines in UTF-8. Static: serial, licence secret, device-code nonce, device key,
 * sequence number, the platform id the instance is bound to, profile. Dynamic: password hash,
 * use counter.
 */
package standin;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class InstanceRecord {
    /** Profile of every instance this stand-in makes. */
    public static final int DIGITS = 8;
    public static final int TIME_STEP = 30;
    public static final int PIN_MIN = 4;
    public static final int PIN_MAX = 8;
    public static final String VERSION = "standin-1";

    private final Map<String, String> values = new LinkedHashMap<>();

    public static InstanceRecord read(byte[] vector) {
        InstanceRecord record = new InstanceRecord();
        if (vector != null) {
            for (String line : new String(vector, StandardCharsets.UTF_8).split("\n")) {
                int eq = line.indexOf('=');
                if (eq > 0) {
                    record.values.put(line.substring(0, eq), line.substring(eq + 1));
                }
            }
        }
        return record;
    }

    public byte[] bytes() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : values.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('\n');
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String get(String name) {
        return values.get(name);
    }

    public InstanceRecord put(String name, String value) {
        if (value == null) {
            values.remove(name);
        } else {
            values.put(name, value);
        }
        return this;
    }

    public byte[] getBytes(String name) {
        String v = values.get(name);
        return v == null ? null : MessageFormat.unhex(v);
    }

    public InstanceRecord putBytes(String name, byte[] value) {
        return put(name, value == null ? null : MessageFormat.hex(value));
    }

    public int getInt(String name) {
        String v = values.get(name);
        return v == null ? 0 : Integer.parseInt(v);
    }
}
