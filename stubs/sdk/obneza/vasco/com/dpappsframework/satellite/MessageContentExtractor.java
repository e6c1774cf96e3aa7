/*
 * STAND-IN for the absent vendor class of this name: classifies a scanned or received message
 * (standin.MessageFormat) and gives its serial number and data fields.
 */
package sdk.obneza.vasco.com.dpappsframework.satellite;

import standin.MessageFormat;

public class MessageContentExtractor {

    /** Parses the message; a text that is no readable message throws IllegalArgumentException. */
    public MessageContent h(String message) {
        String[] parts = MessageFormat.split(message);
        if (parts == null) {
            throw new IllegalArgumentException("unreadable message");
        }
        return new MessageContent(parts);
    }

    public static class MessageContent {
        public static final String TYPE_SC_LICENSE_ACTIVATION = MessageFormat.LICENCE;
        public static final String TYPE_SC_INSTANCE_ACTIVATION = MessageFormat.INSTANCE;
        public static final String TYPE_SC_DEACTIVATION = MessageFormat.DEACTIVATION;
        public static final String TYPE_SC_TRANSACTION = MessageFormat.TRANSACTION;

        private final String[] parts;

        MessageContent(String[] parts) {
            this.parts = parts;
        }

        /** Data fields (a transaction's lines to show; empty for the other kinds). */
        public String[] a() {
            return MessageFormat.dataFields(parts);
        }

        /** Type: one of the TYPE_SC_ constants, or another kind's name. */
        public String b() {
            return parts[0];
        }

        /** Serial number the message is for. */
        public String c() {
            return parts[1];
        }
    }
}
