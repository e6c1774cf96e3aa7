package sdk.obneza.vasco.com.dpappsframework.core.network.protocol.text;

import sdk.obneza.vasco.com.dpappsframework.core.network.DPNetworkRequest;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.DPNetworkParser;

/**
 * Keeps the response body as it is.
 */
public class TextParser implements DPNetworkParser {

    private String text;

    @Override
    public DPNetworkRequest.Protocol getProtocol() {
        return DPNetworkRequest.Protocol.TEXT;
    }

    @Override
    public TextParser parseCopy(String response) {
        TextParser parser = new TextParser();
        parser.text = response;
        return parser;
    }

    public String getText() {
        return text;
    }
}
