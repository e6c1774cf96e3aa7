package app.uuid;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

import strings.StringTable;

public class UuidGenerator {
  /**
   * The string must parse in base 2 to a value within byte range, or class initialisation throws
   * NumberFormatException.
   */
  private static final byte prefixBits = Byte.parseByte(StringTable.get(962), 2);
  private static final byte lowNibbleMask = Byte.parseByte("00001111", 2);

  private static String encodeBase64(byte[] data) {
    // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING. 17 bytes encode to 23 characters; keeping 22
    // drops the last 4 bits.
    return new String(Base64.encode(data, 11), Charset.defaultCharset()).substring(0, 22);
  }

  private static byte[] uuidToBytes(UUID uuid, byte[] buffer) {
    ByteBuffer bb = ByteBuffer.wrap(buffer);
    bb.putLong(uuid.getMostSignificantBits());
    bb.putLong(uuid.getLeastSignificantBits());
    return bb.array();
  }

  public String generateId() {
    UUID uuid = UUID.randomUUID();
    // 16 bytes come from the UUID; index 16 stays zero until the copy below.
    byte[] buffer = new byte[17];
    uuidToBytes(uuid, buffer);

    // copying the first byte to the last position.
    buffer[16] = buffer[0];

    // Keeping the low nibble of the first byte and setting the prefix bits.
    buffer[0] = (byte) (buffer[0] & lowNibbleMask | prefixBits);
    // The 22 characters still hold the high nibble of the original first byte, through buffer[16].
    return encodeBase64(buffer);
  }
}
