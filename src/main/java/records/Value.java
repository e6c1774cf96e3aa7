package records;

import java.io.ByteArrayOutputStream;

import text.Encoding;

/**
 * One text field of a message: percent escapes decoded in the message's encoding. The empty value
 * stands for a field without text.
 */
public class Value {

    private final String text;

    public Value() {
        this("");
    }

    private Value(String text) {
        this.text = text;
    }

    public static Value parse(String raw, int encoding) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '%' && i + 2 < raw.length()
                    && Character.digit(raw.charAt(i + 1), 16) >= 0 && Character.digit(raw.charAt(i + 2), 16) >= 0) {
                bytes.write(Integer.parseInt(raw.substring(i + 1, i + 3), 16));
                i += 2;
            } else if (c == '+') {
                bytes.write(' ');
            } else {
                bytes.write(c & 0xff);
            }
        }
        return new Value(new String(bytes.toByteArray(), Encoding.charset(encoding)));
    }

    @Override
    public String toString() {
        return text;
    }
}
