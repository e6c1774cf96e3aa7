/*
 * Supplies a new MessageContentParser as the MessageFactory on each call.
 */
package app.message;

import app.messages.MessageContentParser;

public abstract class MessageFactories {
    public static MessageFactory create() {
        return new MessageContentParser();
    }
}
