/*
 * Static helpers for hex encoding, native crypto calls, URL decoding and splitting strings into
 * pieces or key-value maps. encrypt, decrypt, computeMac and generateRandomHex pass hex-decoded
 * keys and data to BufferFactory and throw RuntimeException with an XStrings message when the
 * native return code is non-zero. Hex output is always uppercase, and null or empty strings count
 * as valid for isAlpha and isHex.
 */
package sdk.obneza.vasco.com.dpappsframework.core.utils;

import crypto.BufferFactory;
import crypto.NativeResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import sdk.obneza.vasco.com.dpappsframework.core.XStrings;

public final class TextUtils {
    public static byte[] encrypt(byte[] plainData, String iv, String key) {
        // Empty or null input returns an empty array without calling native code, never null.
        if (plainData == null || plainData.length == 0) {
            return new byte[0];
        }
        // Key and IV arrive as hex strings; decrypt passes the same two selector bytes so the two
        // calls stay paired.
        NativeResult result = BufferFactory.encrypt((byte) 3, (byte) 4, hexStringToBytes(key), hexStringToBytes(iv), plainData);
        if (result.getReturnCode() == 0) {
            return result.getData();
        }
        throw new RuntimeException(XStrings.encryptionErrorMessage());
    }

    public static byte[] decrypt(byte[] cypherData, String iv, String key) {
        if (cypherData == null || cypherData.length == 0) {
            return new byte[0];
        }
        NativeResult result = BufferFactory.decrypt((byte) 3, (byte) 4, hexStringToBytes(key), hexStringToBytes(iv), cypherData);
        if (result.getReturnCode() == 0) {
            return result.getData();
        }
        throw new RuntimeException(XStrings.decryptionErrorMessage());
    }

    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder hexString = new StringBuilder();
        for (byte element : data) {
            // Masking with 255 gives the unsigned value, and single digits are zero-padded: bytes
            // {-1, 10} become "ff", "0a", then "FF0A" after uppercasing.
            String hex = Integer.toHexString(element & 255);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            hexString.append(hex);
        }
        return hexString.toString().toUpperCase();
    }

    private TextUtils() {
    }

    /**
     * Expects a hex digit of either case, for example 'c' or 'C' gives 12 and '7' gives 7.
     */
    private static byte hexDigitValue(char c) {
        if (c >= 'a') {
            return (byte) ((c - 'a') + 10);
        }
        if (c >= 'A') {
            return (byte) ((c - 'A') + 10);
        }
        return (byte) (c - '0');
    }

    /**
     * Turns '+' into a space and decodes each run of consecutive %XX escapes as one byte array, so
     * multi-byte characters split over several escapes decode together. Returns the input itself
     * when it holds no '+' or '%', and null on a malformed escape.
     */
    public static String urlDecode(String encoded) {
        String result = encoded;
        boolean needToChange = false;
        int numChars = result.length();
        StringBuffer sb = new StringBuffer();
        int i = 0;
        while (i < numChars) {
            char c = result.charAt(i);
            switch (c) {
                case '+':
                    sb.append(' ');
                    i++;
                    break;
                case '%':
                    try {
                        // Sized for the most %XX triplets that fit in the rest of the string, for
                        // example 6 remaining chars allow 2 bytes.
                        byte[] bytes = new byte[((numChars - i) / 3)];
                        int pos = 0;
                        while (i + 2 < numChars && c == '%') {
                            int nextPos = pos + 1;
                            bytes[pos] = (byte) Integer.parseInt(result.substring(i + 1, i + 3), 16);
                            i += 3;
                            if (i < numChars) {
                                c = result.charAt(i);
                            }
                            pos = nextPos;
                        }
                        // The loop stops at the end of input or at a non-'%' char; still being on
                        // '%' means fewer than three chars remain, as in "%4", so the input is
                        // rejected with null.
                        if (i >= numChars || c != '%') {
                            sb.append(new String(bytes, 0, pos, XStrings.urlDecodeCharset()));
                        } else {
                            return null;
                        }
                    } catch (Exception e) {
                        return null;
                    }
                    break;
                default:
                    sb.append(c);
                    i++;
                    continue;
            }
            // Marks that sb differs from the input; plain characters use continue to skip this.
            needToChange = true;
        }
        if (needToChange) {
            return sb.toString();
        }
        return result;
    }

    public static String computeMac(String macHexData, String key) {
        // Both MAC input and key are hex; the result is returned as uppercase hex.
        NativeResult result = BufferFactory.mac(hexStringToBytes(macHexData), hexStringToBytes(key));
        if (result.getReturnCode() == 0) {
            return bytesToHex(result.getData());
        }
        throw new RuntimeException(XStrings.macErrorMessage());
    }

    public static String generateRandomHex(int numBytes) {
        // The hex result is twice numBytes long, for example 8 bytes give 16 characters.
        NativeResult result = BufferFactory.randomBytes(numBytes);
        if (result.getReturnCode() == 0) {
            return bytesToHex(result.getData());
        }
        throw new RuntimeException(XStrings.randomGenerationErrorMessage());
    }

    public static void hexToBytesAt(String hex, byte[] buffer, int pos) {
        // An odd trailing character is ignored, so "0A1" writes one byte; buffer must have room
        // from pos for hex.length() / 2 bytes.
        int length = hex.length() / 2;
        for (int i = 0; i < length; i++) {
            // High digit shifted into the upper nibble: "A5" gives (10 << 4) + 5 = 165, stored as
            // byte -91.
            buffer[i + pos] = (byte) ((hexDigitValue(hex.charAt(i * 2)) << 4) + (hexDigitValue(hex.charAt((i * 2) + 1)) & 255));
        }
    }

    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null) {
            return null;
        }
        byte[] result = new byte[(hexString.length() / 2)];
        hexToBytesAt(hexString, result, 0);
        return result;
    }

    private static boolean isAsciiLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    public static boolean isAlpha(String str) {
        if (isEmpty(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            if (!isAsciiLetter(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isDigitsOnly(String str) {
        return android.text.TextUtils.isDigitsOnly(str);
    }

    public static boolean isHex(String str) {
        if (isEmpty(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (!(c >= '0' && c <= '9') && !((c >= 'A' && c <= 'F') || (c >= 'a' && c <= 'f'))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }

    public static HashMap parseMap(String str, String keySeparator, String valueSeparator) {
        HashMap valueMap = new HashMap();
        // Parses, for example, "a=1&b=2&c" with "&" and "=" into {a=1, b=2}; pieces without
        // exactly two parts, such as "c" or "x=1=2", are dropped, and a later duplicate key
        // overwrites an earlier one.
        if (!isEmpty(str) && !isEmpty(keySeparator) && !isEmpty(valueSeparator)) {
            for (String keyValSet : split(str, keySeparator)) {
                String[] keyVal = split(keyValSet, valueSeparator);
                if (keyVal.length == 2) {
                    valueMap.put(keyVal[0], keyVal[1]);
                }
            }
        }
        return valueMap;
    }

    /**
     * Splits on a literal delimiter rather than a regex, keeping empty leading and middle pieces
     * but dropping a trailing empty one: split("a,,b,", ",") gives ["a", "", "b"]. Input without
     * the delimiter comes back as a single-element array.
     */
    public static String[] split(String s, String delim) {
        if (s == null) {
            return null;
        }
        int i = s.indexOf(delim);
        if (i == -1) {
            return new String[]{s};
        }
        List<String> substrings = new ArrayList<>();
        do {
            substrings.add(s.substring(0, i));
            if (s.length() > i + delim.length()) {
                s = s.substring(i + delim.length());
            } else {
                s = "";
            }
            i = s.indexOf(delim);
        } while (i != -1);
        if (!isEmpty(s)) {
            substrings.add(s);
        }
        String[] result = new String[substrings.size()];
        substrings.toArray(result);
        return result;
    }

    public static String digest(String value) {
        return BufferFactory.digest(value);
    }
}
