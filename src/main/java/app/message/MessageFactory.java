/*
 * Turns a content string into a plain or rich MessageContentModel.
 */
package app.message;

import com.aldano.photoTan.mvp.model.MessageContentModel;

public interface MessageFactory {
    MessageContentModel createPlain(String content);

    MessageContentModel createRich(String content);
}
