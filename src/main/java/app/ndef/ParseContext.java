/*
 * Mutable holder that NdefParser fills while parsing. It receives the header fields and flags, the
 * optional payload, the decoded text, and whichever of handler, primary, secondary, tertiary or
 * records the text form produced. Fields not reached for a given input keep their defaults, so
 * readers use offset to tell which were set: 2 means handler or primary, 1 means secondary and
 * tertiary, 0 means secondary and records.
 */
package app.ndef;

import records.Entry;
import records.Handler;
import records.Value;

public class ParseContext {
    private int index;
    /**
     * Holds the encoding code from the header's low two bits, not a byte count. NdefParser passes
     * it to Value.parse and Handler.parse.
     */
    private int size;

    private boolean present;
    private boolean alpha;
    private boolean beta;
    private boolean gamma;
    private boolean delta;
    private boolean epsilon;

    /**
     * Two-bit value taken from the header's top bits, so it ranges from 0 to 3.
     */
    private int length;
    private Value primary;
    private Value secondary;
    private Value tertiary;

    /**
     * May contain null slots for segments that split into nothing.
     */
    private Entry[] records;
    private Handler handler;
    private String text;

    /**
     * Stays 0 when no segment was found, which is the same value the record-list form sets, so 0
     * alone does not prove records are present.
     */
    private int offset;
    private int mode;
    private int flags = 0;
    private int scale;

    private byte[] payload;

    public void setAlpha(boolean alpha) {
        this.alpha = alpha;
    }

    public void setBeta(boolean beta) {
        this.beta = beta;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setSecondary(Value secondary) {
        this.secondary = secondary;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public boolean isPresent() {
        return this.present;
    }

    public int getLength() {
        return this.length;
    }

    public Value getTertiary() {
        return this.tertiary;
    }

    public int getSize() {
        return this.size;
    }

    public Value getPrimary() {
        return this.primary;
    }

    public Entry[] getRecords() {
        return this.records;
    }

    public int getOffset() {
        return this.offset;
    }

    public Handler getHandler() {
        return this.handler;
    }

    public Value getSecondary() {
        return this.secondary;
    }

    public boolean isDelta() {
        return this.delta;
    }

    public boolean isEpsilon() {
        return this.epsilon;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setGamma(boolean gamma) {
        this.gamma = gamma;
    }

    public void setDelta(boolean delta) {
        this.delta = delta;
    }

    public void setTertiary(Value tertiary) {
        this.tertiary = tertiary;
    }

    public void setPresent(boolean present) {
        this.present = present;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setScale(int scale) {
        this.scale = scale;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setPrimary(Value primary) {
        this.primary = primary;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setRecords(Entry[] records) {
        this.records = records;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setEpsilon(boolean epsilon) {
        this.epsilon = epsilon;
    }
}
