/*
 * STAND-IN (vendor type, not in the project): a message as the stand-in kernel parsed it
 * (n_2.a), in the format of standin.MessageFormat. Also stands for the names detail.ErrorDetail
 * and channel.SecureChannelMessage, whose callers point here.
 */
package app.sdk.model;

import standin.MessageFormat;

public class ChallengeContext {
    /** The serial number the message is for. */
    public final String serialNumber;
    private final String[] parts;

    public ChallengeContext(String[] parts) {
        this.parts = parts;
        this.serialNumber = parts[1];
    }

    /** One of MessageFormat.LICENCE, INSTANCE, TRANSACTION, DEACTIVATION, SECURE. */
    public String getKind() {
        return parts[0];
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /** Field i of the message (0 is the kind, 1 the serial). */
    public String getField(int i) {
        return parts[i];
    }

    public String[] getParts() {
        return parts.clone();
    }

    public String[] getDataFields() {
        return MessageFormat.dataFields(parts);
    }
}
