/*
 * Holds what one HTTP call needs: method, URL, timeout in seconds, parameters, headers, a
 * formatter that serializes the parameters, a parser that turns the response body into content,
 * and an optional authorization delegate. The public constructor sends defaults through
 * initialize, so a request built that way has non-null collections, a parser and a formatter.
 * DPNetworkConnection reads these through the getters: it hands the parameter map to the formatter
 * before asking it for a body, and it passes the body text to the parser's parseCopy to fill the
 * response. Callers can only change the parser and the parameters once the request is built.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.DPNetworkParser;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.DPNetworkRequestFormatter;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.keyvalue.KeyValueFormatter;
import sdk.obneza.vasco.com.dpappsframework.core.network.protocol.text.TextParser;

public class DPNetworkRequest {

    /**
     * Leaves every field null, so putParameter and toString fail until fields are set.
     */
    protected DPNetworkRequest() {
    }

    /**
     * Chooses whether the connection appends the formatted parameters to the URL (GET) or writes
     * them as the request body (POST); toString calls name() on it, so a null value throws there.
     */
    private RequestType requestType;
    private String url;
    /**
     * initialize sets this to 0 and no shown method changes it; the connection copies it into the
     * response.
     */
    private int requestId;
    /**
     * Given in seconds; the connection multiplies it by 1000 for both the read and connect
     * timeouts, so the default 30 becomes 30000 ms.
     */
    private int timeout;

    private Map<String, Object> parameters;
    private List<DPNetworkHeader> headers;

    /**
     * A null parser makes getProtocol report UNKNOWN and makes the connection end the exchange
     * with status -14807.
     */
    private DPNetworkParser networkParser;
    private DPNetworkRequestFormatter networkRequestFormatter;

    /**
     * The connection asks this for a header only on POST requests; null or an empty header adds
     * nothing.
     */
    private DPAuthorizationHeaderDelegate authorizationHeaderDelegate;

    public enum RequestType  { GET, POST }
    public enum Protocol { UNKNOWN, TEXT, DP4MOBILE, KEY_VALUE, JSON, CUSTOM_SEPARATOR }

    /**
     * Defaults: empty parameters and headers, TextParser, KeyValueFormatter, no authorization
     * delegate, and a 30-second timeout.
     */
    public DPNetworkRequest(RequestType requestType, String url) {

        // Reasonable defaults.
        initialize( requestType,
                    url, new HashMap<String, Object>(),
                    new ArrayList<DPNetworkHeader>(),
                    new TextParser(),
                    null,
                    null,
                    30 );
    }

    private void initialize(RequestType requestType,
                            String url, Map parameters,
                            List headers, DPNetworkParser networkParser,
                            DPNetworkRequestFormatter networkRequestFormatter,
                            DPAuthorizationHeaderDelegate authorizationHeaderDelegate,
                            int timeout) {

        this.requestType = requestType;
        this.url = url;
        this.timeout = timeout;
        this.requestId = 0;
        this.networkParser = networkParser;

        // if no formatter is passed, use KeyValueFormatters.
        if (networkRequestFormatter == null) {
            // This keeps the formatter non-null after initialize, since the connection calls
            // setParameters on it without a null check.
            this.networkRequestFormatter = new KeyValueFormatter();
        } else {
            this.networkRequestFormatter = networkRequestFormatter;
        }

        this.authorizationHeaderDelegate = authorizationHeaderDelegate;

        // The caller's map is kept, not copied; the loop below re-puts its own entries, which adds
        // no keys and so does not break the iteration. Keys must be Strings or the cast throws.
        this.parameters = parameters;
        this.headers = headers;

        // With a null map, parameters stays null and any later putParameter or toString throws
        // NullPointerException.
        if (parameters != null) {
            for (Map.Entry entry : (Set<Map.Entry>) parameters.entrySet()) {
                putParameter((String) entry.getKey(), entry.getValue());
            }
        }
    }

    public DPAuthorizationHeaderDelegate getAuthorizationHeaderDelegate() {
        return authorizationHeaderDelegate;
    }

    /**
     * Returns the live list; changes to it affect this request.
     */
    public List getHeaders() {
        return headers;
    }

    public DPNetworkParser getNetworkParser() {
        return networkParser;
    }

    public DPNetworkRequestFormatter getNetworkRequestFormatter() {
        return networkRequestFormatter;
    }

    /**
     * Returns the live map; changes to it affect this request.
     */
    public Map getParameters() {
        return parameters;
    }

    /**
     * Without a parser the protocol is UNKNOWN.
     */
    public Protocol getProtocol() {

        // The protocol comes from the parser, so calling setNetworkParser also changes what this
        // returns.
        if (this.networkParser != null) {
            return this.networkParser.getProtocol();
        } else {
            return Protocol.UNKNOWN;
        }
    }

    public int getRequestId() {
        return requestId;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getUrl() {
        return url;
    }

    /**
     * An existing key is overwritten.
     */
    public void putParameter(final String key, final Object value) {
        // With the default HashMap, a null key or value is stored as given; the formatter decides
        // later how such entries are serialized.
        parameters.put(key, value);
    }

    public void setNetworkParser(DPNetworkParser networkParser) {
        this.networkParser = networkParser;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        // Each line is formatted in a fixed order from lookup templates; getProtocol and
        // requestType.name() are evaluated here, so a null requestType fails at this point.
        builder.append(String.format(XStrings.lookupString3091(), url));
        builder.append(String.format(XStrings.lookupString3086(), requestType.name()));
        builder.append(String.format(XStrings.lookupString3076(), getProtocol().name()));
        builder.append(String.format(XStrings.lookupString3096(), timeout));
        builder.append(String.format(XStrings.lookupString3081(), requestId));

        builder.append(XStrings.lookupString3067());
        String paramStr = XStrings.lookupString3071();
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            builder.append(String.format(paramStr, entry.getKey(), entry.getValue()));
        }

        builder.append(XStrings.lookupString3059());
        String headStr = XStrings.lookupString3063();
        // Unlike the connection's header loop, this loop has no null check, so a null entry in the
        // list throws NullPointerException on getName.
        for(DPNetworkHeader header : headers) {
            builder.append(String.format(headStr, header.getName(), header.getValue()));
        }
        return builder.toString();

    }

    public static class DPNetworkRequestBuilder {
    }

}
