/*
 * Converts between byte arrays and hex text, and offers helpers to zero an array and to check
 * characters. toHex always writes two upper-case digits per byte. fromHex accepts either case of
 * digit and drops a trailing odd character.
 */
package app.devicebinding;

import java.util.Locale;

import strings.StringTable;

public final class HexCodec {

	public static final HexCodec INSTANCE = new HexCodec();
	private static final String className = HexCodec.class.getName();

	private HexCodec() {}

	/**
	 * Converts one hex digit to its value. Characters from 'a' upward subtract 87 ('a' becomes 10,
	 * 'f' becomes 15). Characters from 'A' upward subtract 55, the code of '7' ('A' becomes 10).
	 * All other characters subtract '0'. Non-hex input is not rejected; it just yields
	 * out-of-range values.
	 */
	private final byte hexDigitValue(char c) {
		int targetValue = 'a';
		return (byte)(kotlin.jvm.internal.Intrinsics.compare(c, targetValue) >= 0 ? c - 87 : kotlin.jvm.internal.Intrinsics.compare(c, 65) >= 0 ? c - '7' : c - '0');
	}

	/**
	 * Writes hex.length()/2 bytes starting at offset. For example, "1F" gives (1<<4)+15 = 31. The
	 * caller must size out so that offset plus that count fits.
	 */
	private final int hexToBytesInto(String hex, byte[] out, int offset) {
		int byteCount = hex.length() / 2;
		for (int index = 0; index < byteCount; index++) {
			int charIndex = index * 2;
			int firstValue = INSTANCE.hexDigitValue(hex.charAt(charIndex));
			int secondValue = INSTANCE.hexDigitValue(hex.charAt(charIndex + 1)) & 255;
			out[index + offset] = (byte) ((firstValue << 4) + secondValue);
		}
		return byteCount;
	}

	public static final String toHex(byte[] data) {
		// A null array yields a fixed string from StringTable rather than null.
		if (data == null) {
			return StringTable.a(3481);
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			int value = b & 255;
			String strHexString = Integer.toHexString(value);
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(strHexString, "toHexString(value)");
			// Integer.toHexString drops leading zeros, so the byte 10 would give "a". Padding
			// keeps every byte at two characters, giving "0A" after upper-casing.
			if (strHexString.length() == 1) {
				sb.append('0');
			}
			sb.append(strHexString);
		}
		String str = sb.toString();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str, "buffer.toString()");

		// Locale.ROOT keeps the upper-casing independent of the device locale.
		String upperStr = str.toUpperCase(Locale.ROOT);
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(upperStr, "this as java.lang.String).toUpperCase(Locale.ROOT)");

		return upperStr;
	}

	public static final byte[] fromHex(String hex) {
		if (hex == null) {
			return null;
		}
		// The integer division drops the last character of odd-length input. For example, "ABC"
		// gives one byte.
		byte[] bytes = new byte[hex.length() / 2];
		INSTANCE.hexToBytesInto(hex, bytes, 0);
		return bytes;
	}

	/**
	 * Overwrites the array with zeros; null is ignored.
	 */
	public static final void clear(byte[] data) {
		if (data != null) {
			java.util.Arrays.fill(data, (byte) 0);
		}
	}

	/**
	 * True when every character is an ASCII letter or digit (identifiers are checked with '-',
	 * '_' and '.' mapped to 'x' first, so letters beyond 'f' pass too). The empty text passes.
	 */
	public static final boolean isHex(String text) {
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))) {
				return false;
			}
		}
		return true;
	}
}
