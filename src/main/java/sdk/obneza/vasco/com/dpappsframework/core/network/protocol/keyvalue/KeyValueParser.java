/*
 * Parses key/value payloads into a string map and answers lookups on it. parse splits the text
 * with the configured separators through TextUtils.parseMap and merges the pairs into the
 * accumulated map. Repeated parse calls therefore keep earlier keys and let later values overwrite
 * them. parseCopy leaves this instance untouched by parsing into a copy that starts from the
 * current parameters and separators.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network.protocol.keyvalue;

import java.util.HashMap;
import java.util.Map;

import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.network.DPNetworkRequest;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.DPKeyValueParser;
import sdk.obneza.vasco.com.dpappsframework.core.utils.TextUtils;

public class KeyValueParser implements DPKeyValueParser {

    public static final String DEFAULT_PARAMETERS_SEPARATOR = XStrings.parametersSeparator();

    public static final String DEFAULT_KEY_VALUE_SEPARATOR = XStrings.keyValueSeparator();

    private HashMap<String, String> params;
    private String networkParametersSeparator;
    private String networkKeyValueSeparator;

    public KeyValueParser() {

        networkParametersSeparator = DEFAULT_PARAMETERS_SEPARATOR;
        networkKeyValueSeparator = DEFAULT_KEY_VALUE_SEPARATOR;
        params = new HashMap<>();
    }

    public KeyValueParser(KeyValueParser copy) {
        // The map is copied so that parsing into the copy leaves the source's parameters
        // unchanged; the separator strings are immutable, so sharing them is enough.
        params = new HashMap<>(copy.params);
        networkParametersSeparator = copy.networkParametersSeparator;
        networkKeyValueSeparator = copy.networkKeyValueSeparator;
    }

    private void putParameter(String key, String value) {
        params.put(key, value);
    }

    @Override
    public DPNetworkRequest.Protocol getProtocol() {
        return DPNetworkRequest.Protocol.KEY_VALUE;
    }

    @Override
    public KeyValueParser parseCopy(String payload) {
        KeyValueParser parser = new KeyValueParser(this);
        parser.parse(payload);
        return parser;
    }

    public boolean hasParameter(String key) {
        return params.containsKey(key);
    }

    /**
     * Returns null for a missing key, so hasParameter is the way to check whether a key is
     * present.
     */
    public String getParameter(String key) {
        return params.get(key);
    }

    public void parse(String payload) {
        // split the payload into key/value pairs
        Map<String, String> newParams = TextUtils.parseMap(payload, networkParametersSeparator, networkKeyValueSeparator);
        // merge them into the existing parameters
        for(Map.Entry<String, String> pair : newParams.entrySet()) {
            String key = pair.getKey();
            String value = pair.getValue();
            putParameter(key, value);
        }
    }
}
