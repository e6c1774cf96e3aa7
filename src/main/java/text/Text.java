package text;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the hex-coded message text.
 */
public abstract class Text {

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isHex(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.digit(text.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Two hex characters a byte; an odd trailing character is ignored.
     */
    public static byte[] toBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /**
     * The text the hex bytes spell, read as ISO-8859-1 so that every byte stands as one character;
     * percent escapes inside are left for the values to decode.
     */
    public static String decode(String hex) {
        return new String(toBytes(hex), StandardCharsets.ISO_8859_1);
    }

    /**
     * Splits on a literal separator. Empty parts are dropped, so an empty text gives no parts.
     */
    public static String[] split(String text, String separator) {
        List<String> parts = new ArrayList<>();
        int start = 0;
        while (start <= text.length()) {
            int end = separator.isEmpty() ? -1 : text.indexOf(separator, start);
            if (end < 0) {
                end = text.length();
            }
            if (end > start) {
                parts.add(text.substring(start, end));
            }
            start = end + Math.max(separator.length(), 1);
        }
        return parts.toArray(new String[0]);
    }
}
