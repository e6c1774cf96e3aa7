/*
 * Plain holder for one request's outcome. It stores either an HTTP status or a negative framework
 * error code, the parsed content or the exception, and the id of the request. Fields start at 0 or
 * null until DPNetworkConnection's task sets them.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network;

import sdk.obneza.vasco.com.dpappsframework.core.XStrings;

public class DPNetworkResponse {

    /**
     * An HTTP status such as 200, or a negative code such as -14805 when the request failed.
     */
    private int statusCode = 0;
    private Object content = null;
    private Exception exception = null;
    private int requestId = 0;

    /**
     * Releases nothing; the response holds no resources that need freeing.
     */
    public void release() {
    }

    public Object getContent() {
        return content;
    }

    public Exception getException() {
        return exception;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setContent(Object content) {
        this.content = content;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        // Each part is built from a looked-up format string. A looked-up placeholder replaces the
        // exception or content when that value is null.
        builder.append(String.format(XStrings.lookupString3121(), statusCode));
        builder.append(String.format(XStrings.lookupString3116(), requestId));
        builder.append(String.format(XStrings.lookupString3106(), (exception != null) ? exception.toString() : XStrings.lookupString3111()));
        builder.append(String.format(XStrings.lookupString3101(), (content != null) ? content.toString() : XStrings.lookupString3111()));

        return builder.toString();
    }

}
