/*
 * Turns a raw message string into a MessageContentModel using the SDK's MessageContentExtractor.
 * createPlain also resolves the message type, while createRich leaves it null. Any failure while
 * resolving the type is reported as ServerErrorException.
 */
package app.messages;

import app.errors.ServerErrorException;

import app.message.MessageFactory;

import com.aldano.photoTan.mvp.model.MessageContentModel;

import sdk.obneza.vasco.com.dpappsframework.satellite.MessageContentExtractor;

public class MessageContentParser implements MessageFactory {
    /**
     * Compares without regard to case against four SDK type constants, in a fixed order; any other
     * value throws ServerErrorException.
     */
    private MessageContentModel.MessageType toMessageType(String str) {
        if (str.equalsIgnoreCase(MessageContentExtractor.MessageContent.TYPE_SC_LICENSE_ACTIVATION)) {
            return MessageContentModel.MessageType.LicenseActivationMessageType;
        }
        if (str.equalsIgnoreCase(MessageContentExtractor.MessageContent.TYPE_SC_INSTANCE_ACTIVATION)) {
            return MessageContentModel.MessageType.InstanceActivationMessageType;
        }
        if (str.equalsIgnoreCase(MessageContentExtractor.MessageContent.TYPE_SC_DEACTIVATION)) {
            return MessageContentModel.MessageType.DeactivationMessageType;
        }
        if (str.equalsIgnoreCase(MessageContentExtractor.MessageContent.TYPE_SC_TRANSACTION)) {
            return MessageContentModel.MessageType.TransactionMessageType;
        }
        throw new ServerErrorException();
    }

    private MessageContentModel buildMessage(String str, boolean resolveType) {
        MessageContentModel.MessageType messageType;
        // The raw string is parsed first, so a parse failure propagates as it is, even when the
        // type is not resolved.
        MessageContentExtractor.MessageContent content = new MessageContentExtractor().h(str);
        if (resolveType) {
            try {
                messageType = toMessageType(content.b());
            } catch (Exception unused) {
                throw new ServerErrorException();
            }
        } else {
            messageType = null;
        }
        // The model keeps the original raw string next to the extracted parts.
        return new MessageContentModel(messageType, str, content.a(), content.c());
    }

    @Override // app.message.MessageFactory
    public MessageContentModel createPlain(String str) {
        return buildMessage(str, true);
    }

    @Override // app.message.MessageFactory
    public MessageContentModel createRich(String str) {
        return buildMessage(str, false);
    }
}
