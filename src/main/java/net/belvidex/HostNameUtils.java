/*
 * Turns a host string into a canonical form. Input with a colon is parsed as an IPv6 literal, with
 * or without brackets, into 16 bytes, then written back with the longest zero run compressed, or
 * in dotted form when Java maps it to IPv4. Other input goes through IDN ASCII conversion, US
 * lowercasing and a character check. Parse and validation failures give null, not an exception.
 * parseIpv6Address fills the bytes group by group and hands a dotted tail to parseIpv4Octets;
 * formatIpv6Address does the reverse.
 */
package net.belvidex;

import buffer.TextBuffer;

import java.net.IDN;
import java.net.InetAddress;
import java.util.Arrays;
import java.util.Locale;

import strings.StringTable;

import textutil.StringExtensions;

public abstract class HostNameUtils {
    /**
     * Returns the canonical form of {@code host}: IPv6 literals are normalized and
     * other names are converted to lowercase ASCII with {@link IDN#toASCII(String)}.
     * Returns null if the address can't be parsed, the hostname contains invalid
     * characters or the ASCII conversion failed.
     */
    public static final String canonicalizeHost(String host) {
        if (StringExtensions.contains(host, ":", false, 2, (Object) null)) {
            InetAddress inetAddress;
            // Brackets are skipped by narrowing the range to leave out the first and last
            // characters.
            if (StringExtensions.startsWith(host, "[", false, 2, (Object) null) && StringExtensions.endsWith(host, "]", false, 2, (Object) null)) {
                inetAddress = parseIpv6Address(host, 1, host.length() - 1);
            } else {
                inetAddress = parseIpv6Address(host, 0, host.length());
            }
            if (inetAddress == null) {
                return null;
            }
            byte[] address = inetAddress.getAddress();
            // InetAddress.getByAddress returns an Inet4Address for IPv4-mapped input, so 4 bytes
            // mean a mapped IPv4 address, which is written in dotted form.
            if (address.length == 16) {
                return formatIpv6Address(address);
            } else if (address.length == 4) {
                return inetAddress.getHostAddress();
            } else {
                throw new AssertionError("Invalid IPv6 address: '" + host + '\'');
            }
        } else {
            try {
                String ascii = IDN.toASCII(host);
                // Locale.US keeps the result independent of the device locale, whose case rules
                // can map some letters differently.
                Locale locale = Locale.US;
                String lowerCase = ascii.toLowerCase(locale);
                if (lowerCase.length() == 0) {
                    return null;
                }
                if (containsInvalidHostChar(lowerCase)) {
                    return null;
                }
                return lowerCase;
            } catch (IllegalArgumentException unused) {
                return null;
            }
        }
    }

    /**
     * Parses host[pos, limit) into 16 bytes; byteCount counts filled bytes, groupOffset marks
     * where the current group's digits start, compress records where the zero gap goes.
     */
    private static final InetAddress parseIpv6Address(String host, int pos, int limit) {
        try {
            byte[] address = new byte[16];
            int compress = -1;
            int groupOffset = -1;
            int byteCount = 0;

            while (pos < limit) {
                // Text left after all 16 bytes are filled makes the address too long.
                if (byteCount == address.length) {
                    return null;
                }
                int nextPos = pos + 2;

                // A match of table entry 2355 at pos sets the compression point; a second match
                // returns null.
                if (nextPos <= limit && StringExtensions.startsWithAt(host, StringTable.get(2355), pos, false, 4, (Object) null)) {
                    if (compress != -1) {
                        return null;
                    }
                    byteCount += 2;
                    if (nextPos == limit) {
                        compress = byteCount;
                        break;
                    }
                    groupOffset = nextPos;
                    compress = byteCount;
                } else {
                    // Every group but the first must follow a colon; a dot instead means the
                    // digits just read start an IPv4 tail.
                    if (byteCount != 0) {
                        if (!StringExtensions.startsWithAt(host, ":", pos, false, 4, (Object) null)) {
                            if (StringExtensions.startsWithAt(host, ".", pos, false, 4, (Object) null)) {
                                // The last 32 bits are written as an embedded IPv4 address.
                                if (!parseIpv4Octets(host, groupOffset, limit, address, byteCount - 2)) {
                                    return null;
                                }
                                // The IPv4 octets were written from byteCount - 2 and groupOffset
                                // because the previous group's digits were decimal, not hex; four
                                // bytes from there leave byteCount two past its old value.
                                byteCount += 2;
                                break;
                            }
                            return null;
                        }
                        pos++;
                    }
                    groupOffset = pos;
                }

                // Read up to four hex digits of the current group.
                pos = groupOffset;
                int groupValue = 0;
                while (pos < limit) {
                    int digit = HexUtils.parseHexDigit(host.charAt(pos));
                    if (digit == -1) {
                        break;
                    }
                    // Each hex digit shifts in 4 bits, so "db8" gives 0xd, then 0xdb, then 0xdb8.
                    groupValue = (groupValue << 4) + digit;
                    pos++;
                }
                int groupLength = pos - groupOffset;
                // An empty group means a stray colon, and more than four digits would not fit 16
                // bits.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                // Groups are stored big-endian, with the high byte first.
                int lowByteIndex = byteCount + 1;
                address[byteCount] = (byte) ((groupValue >>> 8) & 255);
                byteCount += 2;
                address[lowByteIndex] = (byte) (groupValue & 255);
            }

            // Expand the compressed groups into zero bytes.
            if (byteCount != address.length) {
                // Fewer than 16 bytes and no compression point means the address is incomplete.
                if (compress == -1) {
                    return null;
                }
                // For "2001:db8::1", byteCount is 6 and compress is 6 after the gap, and 8 at the
                // end; bytes 6..7 move to 14..15 and bytes 6..13 are zeroed.
                int length = byteCount - compress;
                System.arraycopy(address, compress, address, address.length - length, length);
                Arrays.fill(address, compress, (address.length - byteCount) + compress, (byte) 0);
            }

            return InetAddress.getByAddress(address);
        } catch (Throwable thrown) {
            // getByAddress declares UnknownHostException; rethrowing keeps this method free of a
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads exactly four dotted decimal octets into address from addressOffset, returning true
     * only if the range is used up with four written.
     */
    private static final boolean parseIpv4Octets(String host, int pos, int limit, byte[] address, int addressOffset) {
        int index = addressOffset;
        while (true) {
            if (pos >= limit) {
                return index == addressOffset + 4;
            }
            if (index == address.length) {
                return false;
            }
            if (index != addressOffset) {
                if (host.charAt(pos) != '.') {
                    return false;
                }
                pos++;
            }
            int octetEnd = pos;
            int octetValue = 0;
            while (octetEnd < limit) {
                char charAt = host.charAt(octetEnd);
                if (charAt < '0' || charAt > '9') {
                    break;
                }
                // Leading zeros are not allowed.
                if (octetValue == 0 && pos != octetEnd) {
                    return false;
                }
                octetValue = octetValue * 10 + charAt - 48;
                // Values build in base 10 and stop at once past 255, so "256" fails on its last
                // digit.
                if (octetValue > 255) {
                    return false;
                }
                octetEnd++;
            }
            // An empty octet comes from a dot with no digits after it, or from a non-digit.
            if (octetEnd - pos == 0) {
                return false;
            }
            address[index] = (byte) octetValue;
            index++;
            pos = octetEnd;
        }
    }

    /**
     * Writes hex groups and replaces the longest run of at least two zero groups (4 bytes) with a
     * gap; on ties the earliest run wins.
     */
    private static final String formatIpv6Address(byte[] address) {
        int longestRunOffset = -1;
        int pos = 0;
        int longestRunLength = 0;
        int runStart = 0;
        int runEnd;
        // Find the longest run of zero groups, which is written compressed.
        while (runStart < address.length) {
            // runEnd < 16 is tested first, so reading runEnd + 1 stays inside the array.
            for (runEnd = runStart; runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0; runEnd += 2) {
            }
            int runLength = runEnd - runStart;
            if (runLength > longestRunLength && runLength >= 4) {
                longestRunLength = runLength;
                longestRunOffset = runStart;
            }
            // Steps past the nonzero group that ended the run.
            runStart = runEnd + 2;
        }
        TextBuffer buffer = new TextBuffer();
        while (pos < address.length) {
            // If only bytes 4..13 are zero, the run starts at 4 with length 10. The groups at 0
            // and 2 are written, one separator stands for the run, and pos jumps to 14, where the
            // last group adds its own separator.
            if (pos == longestRunOffset) {
                buffer.writeByte(58);
                pos += longestRunLength;
                // A run that reaches the end needs a second separator, since no later group writes
                // one.
                if (pos == 16) {
                    buffer.writeByte(58);
                }
            } else {
                // After a gap at offset 0, this gives the second of the two leading separators.
                if (pos > 0) {
                    buffer.writeByte(58);
                }
                // The two bytes are masked to unsigned and joined into one 16-bit value.
                buffer.writeHexNumber((HexUtils.and(address[pos], 255) << 8) | HexUtils.and(address[pos + 1], 255));
                pos += 2;
            }
        }
        return buffer.readString();
    }

    private static final boolean containsInvalidHostChar(String host) {
        int length = host.length();
        for (int i = 0; i < length; i++) {
            char charAt = host.charAt(i);
            // Rejects control characters up to 31 and anything at or above 127, and then any
            // character listed in table entry 2354.
            if (charAt <= 31 || charAt >= 127) {
                return true;
            }
            if (StringExtensions.indexOf(StringTable.get(2354), charAt, 0, false, 6, (Object) null) != -1) {
                return true;
            }
        }
        return false;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the exception is thrown unchanged; the return type lets
        // callers write throw.
        throw (T) thrown;
    }
}
