/*
 * STAND-IN for the absent vendor framework JSON response parser: keeps the response body as a
 * JSON object; a body that isn't JSON fails with the framework's parse code (-14807), as the
 * XML parser does.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network.protocol.json;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.network.DPNetworkRequest;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.DPNetworkParser;

public class JSONParser implements DPNetworkParser {
    private JSONObject json = new JSONObject();

    @Override
    public DPNetworkRequest.Protocol getProtocol() {
        return DPNetworkRequest.Protocol.JSON;
    }

    @Override
    public JSONParser parseCopy(String response) throws DPAPPSFrameworkException {
        JSONParser parser = duplicate();
        try {
            parser.json = new JSONObject(response);
        } catch (JSONException | NullPointerException e) {
            throw new DPAPPSFrameworkException(-14807, e);
        }
        return parser;
    }

    protected void copyJsonTo(JSONParser clone) {
        clone.json = json;
    }

    protected JSONParser duplicate() {
        JSONParser parser = new JSONParser();
        copyJsonTo(parser);
        return parser;
    }
}
