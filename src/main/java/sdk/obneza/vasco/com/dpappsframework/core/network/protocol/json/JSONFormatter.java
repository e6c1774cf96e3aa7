/*
 * Serialises a request parameter map as a JSON object. setParameters builds that object once, and
 * getParameters and getBody both render the same object to text, so setParameters has to run
 * before either getter.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network.protocol.json;

import java.util.Map;

import org.json.JSONObject;

import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.DPNetworkRequestFormatter;

public class JSONFormatter implements DPNetworkRequestFormatter {

    private JSONObject formattedParams;

    @Override
    public String getParameters() {
        return formattedParams.toString();
    }

    @Override
    public String getContentType() {
        return XStrings.jsonContentType();
    }

    @Override
    public String getAccept() {
        return XStrings.jsonAccept();
    }

    @Override
    public String getBody() {
        return formattedParams.toString();
    }

    @Override
    public void setParameters(Map params) {
        // A null map gives an empty JSON object, so the body becomes "{}" rather than being
        // absent.
        if(params == null) {
            formattedParams = new JSONObject();
        } else {
            formattedParams = new JSONObject(params);
        }
    }

}
