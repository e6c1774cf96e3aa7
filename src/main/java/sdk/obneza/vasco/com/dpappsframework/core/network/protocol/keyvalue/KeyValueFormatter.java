/*
 * Flattens a parameter map into one key/value string that serves as both the parameter string and
 * the request body. setParameters resets the result, then sends each map entry through
 * appendEntries, appendEntry, appendSeparator and appendKeyValue, which subclasses may override.
 * The constructor sets both separators to the defaults.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network.protocol.keyvalue;

import java.util.Map;
import java.util.Set;

import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.DPNetworkRequestFormatter;

public class KeyValueFormatter implements DPNetworkRequestFormatter {

    public static final String DEFAULT_PARAMETERS_SEPARATOR = XStrings.parametersSeparator();

    public static final String DEFAULT_KEY_VALUE_SEPARATOR = XStrings.keyValueSeparator();

    private String formattedParameters;

    private String networkParametersSeparator;
    private String networkKeyValueSeparator;


    public KeyValueFormatter() {
        this.networkParametersSeparator = DEFAULT_PARAMETERS_SEPARATOR;
        this.networkKeyValueSeparator = DEFAULT_KEY_VALUE_SEPARATOR;
    }

    @Override
    public String getParameters() {
        return formattedParameters;
    }

    @Override
    public String getContentType() {
        return XStrings.keyValueContentType();
    }

    @Override
    public String getAccept() {
        return XStrings.keyValueAccept();
    }

    @Override
    public String getBody() {
        return formattedParameters;
    }

    @Override
    public void setParameters(Map params) {
        // Resetting first means a null or empty map yields an empty string instead of leaving the
        // previous call's output in place.
        formattedParameters = "";
        if (params != null && !params.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            appendEntries(sb, params);

            formattedParameters = sb.toString();
        }
    }

    protected void appendEntries(StringBuilder sb, Map params) {
        // Pairs are written in the map's own iteration order, so a HashMap gives no fixed order.
        Set<Map.Entry> entries = params.entrySet();
        for(Map.Entry entry : entries) {
            appendEntry(sb, entry);
        }
    }

    protected void appendEntry(StringBuilder sb, Map.Entry entry) {
        appendSeparator(sb);
        appendKeyValue(sb, entry);
    }

    protected void appendKeyValue(StringBuilder sb, Map.Entry entry) {
        // Keys must be Strings or this cast throws ClassCastException; string concatenation turns
        // a null value into the text "null".
        String key = (String) entry.getKey();
        Object value = entry.getValue();
        sb.append(key + networkKeyValueSeparator + value);
    }

    /**
     * A separator goes in only when the builder already holds text, so it lands between pairs and
     * never leads; entries a→1 then b→2 give a, key/value separator, 1, parameter separator, b,
     * key/value separator, 2.
     */
    protected void appendSeparator(StringBuilder sb) {
        if(sb.length() != 0) {
            sb.append(networkParametersSeparator);
        }
    }

}
