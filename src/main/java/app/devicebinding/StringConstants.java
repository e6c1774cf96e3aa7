/*
 * Builds two fixed strings at run time from integer tables. One is the 64-character suffix added
 * to every hashed identifier. The other is the name of the secure setting that the hashers read.
 * Changing either table changes every identifier derived from it.
 */
package app.devicebinding;

import strings.StringTable;

public final class StringConstants {

	public static final StringConstants INSTANCE = new StringConstants();
	private StringConstants() {}

	// Appended to every identifier before hashing.
	public final String buildAsciiString() {
		// Each table entry plus 14, masked to 8 bits, becomes one character. The loop bound is
		// fixed at 64, so the table must keep at least 64 entries.
		StringBuilder builder = new StringBuilder();
		int[] encoded = {39, 53, 34, 41, 39, 34, 52, 39, 42, 56, 35, 35, 55, 52, 40, 34, 56, 53, 54, 43, 36, 37, 43, 37, 56,
				53, 54, 54, 36, 37, 53, 35, 37, 35, 54, 42, 52, 37, 40, 52, 51, 38, 40, 40, 37, 35, 42, 54, 40, 42, 52,
				35, 51, 37, 38, 56, 51, 53, 40, 52, 52, 38, 38, 51};
		for (int index = 0; index < 64; index++) {
			builder.append((char) (encoded[index] + 14 & 0xff));
		}
		String result = builder.toString();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, StringTable.a(3439));
		return result;
	}

	// Name of the secure setting read by the hashers.
	public final String buildByteString() {
		byte[] decoded = new byte[10];
		int[] encoded = {110, 63, 159, 127, 79, 239, 159, 78, 239, 159};
		for (int index = 0; index < 10; index++) {
			int value = encoded[index] - 158;
			// Each entry has 158 subtracted, its two 4-bit halves swapped within the low byte, and
			// 172 subtracted. The 10 resulting bytes are read as UTF-8.
			decoded[index] = (byte) ((((value & 0xff) >> 4 | value << 4) & 0xff) - 172);
		}
		return new String(decoded, kotlin.text.Charsets.UTF_8);
	}
}
