package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The character encodings a message header can name by its two-bit code: 0 UTF-8, 1 ISO-8859-1,
 * 2 UTF-16, 3 US-ASCII.
 */
public abstract class Encoding {

    private static final Charset[] CHARSETS = {
            StandardCharsets.UTF_8, StandardCharsets.ISO_8859_1, StandardCharsets.UTF_16, StandardCharsets.US_ASCII
    };

    public static int defaultEncoding() {
        return 0;
    }

    /**
     * The code is masked to its two bits.
     */
    public static int fromCode(byte code) {
        return code & 0x3;
    }

    public static Charset charset(int encoding) {
        return CHARSETS[encoding & 0x3];
    }
}
