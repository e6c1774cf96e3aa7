/*
 * Contract for turning a parameter map into a request body, content type and accept value.
 */
package sdk.obneza.vasco.com.dpappsframework.core.network.protocol;

import java.util.Map;

public interface DPNetworkRequestFormatter {
    String getParameters();
    String getContentType();
    String getAccept();
    String getBody();

    void setParameters(Map params);
}
