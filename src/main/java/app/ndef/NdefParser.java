/*
 * Parses a hex string into a ParseContext: a three-byte header of packed fields and flags, an
 * optional length-prefixed block, and a text part split on '&'. parse validates the input,
 * parseHeader fills the context, and parseQuery then uses the header's present flag and encoding
 * to read the rest. Later steps read values the header step stored, so this order is fixed. Every
 * failure leaves parse as an ErrorCodeException: checks throw their own negative codes, and any
 * other exception is wrapped with -4800.
 */
package app.ndef;

import app.error.ErrorCodeException;

import records.Entry;
import records.Handler;
import records.Value;

import text.Encoding;
import text.Text;

import strings.StringTable;

public abstract class NdefParser {

    /**
     * When the present flag is set, the first byte gives a byte count n. The n*2 hex digits after
     * it are converted by Text.toBytes and stored as payload, and n*2+2 is returned as the number
     * of characters to skip. Example: "03AABBCC..." returns 3*2+2 = 8 and stores AABBCC. With the
     * flag clear, it returns 0 and stores nothing. A string shorter than the count makes substring
     * throw, which parse wraps as -4800.
     */
    private static int readLength(ParseContext context, String hexMessage) throws ErrorCodeException {
        int previewLength = 0;
        if (context.isPresent()) {
            if (hexMessage.length() < 2) {
                throw new ErrorCodeException(-4841);
            }

            previewLength = Integer.parseInt(hexMessage.substring(0, 2), 16) * 2 + 2;
            context.setPayload(Text.toBytes(hexMessage.substring(2, previewLength)));
        }

        return previewLength;
    }

    /**
     * A single segment sets offset 2. It is parsed as a Handler when Handler.accepts it, otherwise
     * as the primary Value, both using the encoding from the header.
     */
    private static void readSingle(ParseContext context, String[] tokens) throws ErrorCodeException {
        context.setOffset(2);
        int encoding = context.getSize();
        String firstChunk = tokens[0];
        boolean isHandler = Handler.accepts(firstChunk);

        if (isHandler) {
            context.setHandler(Handler.parse(firstChunk, encoding));
        } else {
            context.setPrimary(Value.parse(firstChunk, encoding));
        }
    }

    /**
     * Used when there is more than one segment but the text after the first '&' has no '='. It
     * sets offset 1, parses the first segment as secondary, and parses that remaining text as
     * tertiary using the default encoding rather than the header's.
     */
    private static void readUrl(ParseContext context, String[] tokens, String originalText) throws ErrorCodeException {
        context.setOffset(1);
        int encoding = context.getSize();
        context.setSecondary(Value.parse(tokens[0], encoding));
        context.setTertiary(Value.parse(originalText, Encoding.defaultEncoding()));
    }

    /**
     * Decodes the hex after the optional block into text, removes matches of StringTable entry
     * 3285, and stores the result. Example: "a&b=1&c" has an '=' after the first '&', so it goes
     * to parseRecordList; "a&b" has none there and goes to readUrl; "a" goes to readSingle. If the
     * split yields no segments, nothing more is set.
     */
    private static void parseQuery(ParseContext context, String hexPayload) throws ErrorCodeException {
        int previewLength = readLength(context, hexPayload);
        String payloadSegment = hexPayload.substring(previewLength);
        String decoded = Text.decode(payloadSegment).replaceAll(StringTable.get(3285), "");
        context.setText(decoded);

        String[] segments = Text.split(decoded, "&");

        if (segments.length == 1) {
            readSingle(context, segments);
        } else if (segments.length > 1) {
            // (char) 38 is '&'. The query is everything after the first one; it decides between
            // the record and url forms and is passed raw to readUrl.
            String query = decoded.substring(decoded.indexOf((char) 38) + 1);
            if (query.contains("=")) {
                parseRecordList(context, segments);
            } else {
                readUrl(context, segments, query);
            }
        }
    }

    /**
     * Sets offset 0 and parses the first segment as secondary. Each later segment is split on
     * StringTable entry 3286 into key and value. Only exactly two parts give a parsed value; one
     * part, or more than two, leaves an empty Value. A segment that splits into nothing leaves its
     * slot in the array null.
     */
    private static void parseRecordList(ParseContext context, String[] segments) throws ErrorCodeException {
        context.setOffset(0);
        int encoding = context.getSize();
        context.setSecondary(Value.parse(segments[0], encoding));

        Entry[] recordRefs = new Entry[segments.length - 1];
        int index = 1;
        while (index < segments.length) {
            String[] parts = Text.split(segments[index], StringTable.get(3286));
            if (parts.length != 0) {
                Value key = Value.parse(parts[0], encoding);
                Value value = new Value();

                if (parts.length == 2) {
                    value = Value.parse(parts[1], encoding);
                }

                recordRefs[index - 1] = new Entry(key, value);
            }

            index++;
        }

        context.setRecords(recordRefs);
    }

    // The header is three bytes of bit-packed fields and flags
    private static void parseHeader(ParseContext context, String headerHex) throws ErrorCodeException {
        // Example: header "C9F5A4" gives 0xC9F5A4. From top byte 0xC9: length (0xC9&0xC0)>>6 = 3,
        // mode (0xC9&0x38)>>3 = 1, index (0xC9&7)+1 = 2. From middle byte 0xF5: flags 15, scale 1;
        // bits 2–3 are not read. From low byte 0xA4: alpha true, beta false, gamma true, delta
        // false, epsilon false, present true, encoding code 0.
        int value = Integer.parseInt(headerHex, 16);

        context.setLength((value >> 16 & 0xc0) >> 6);
        context.setMode((byte) ((value >> 16 & 0x38) >> 3));
        context.setIndex((byte) ((value >> 16 & 0x7) + 1));

        context.setFlags((byte) ((value >> 8 & 0xf0) >> 4));
        context.setScale((byte) (value >> 8 & 0x3));

        context.setAlpha((byte) ((value & 0x80) >> 7) == 1);
        context.setBeta((byte) ((value & 0x40) >> 6) == 1);
        context.setGamma((byte) ((value & 0x20) >> 5) == 1);
        context.setDelta((byte) ((value & 0x10) >> 4) == 1);
        context.setEpsilon((byte) ((value & 0x8) >> 3) == 1);
        context.setPresent((byte) ((value & 0x4) >> 2) == 1);

        context.setSize(Encoding.fromCode((byte) (value & 0x3)));
    }

    /**
     * Checks run in order: empty gives -4842, non-hex -4843, odd length -4844, fewer than six
     * characters -4845. An ErrorCodeException is rethrown as is; any other exception becomes -4800
     * with the cause attached. The outer catch rethrows through sneakyThrow, so the checked
     * exception escapes without a throws clause, and parse never returns null.
     */
    public static ParseContext parse(String hexNdef) {
        try {
            ParseContext context = new ParseContext();

            try {
                if (Text.isEmpty(hexNdef)) {
                    throw new ErrorCodeException(-4842);
                }
                if (!Text.isHex(hexNdef)) {
                    throw new ErrorCodeException(-4843);
                }
                if (hexNdef.length() % 2 != 0) {
                    throw new ErrorCodeException(-4844);
                }
                if (hexNdef.length() < 6) {
                    throw new ErrorCodeException(-4845);
                }

                parseHeader(context, hexNdef.substring(0, 6));
                parseQuery(context, hexNdef.substring(6));
                return context;
            } catch (ErrorCodeException err) {
                throw err;
            } catch (Exception ex) {
                throw new ErrorCodeException(-4800, ex);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so this throws the original object unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
