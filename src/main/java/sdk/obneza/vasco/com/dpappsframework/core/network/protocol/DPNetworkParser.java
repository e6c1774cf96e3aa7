package sdk.obneza.vasco.com.dpappsframework.core.network.protocol;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.network.DPNetworkRequest;

/**
 * Parses a response body into a new parser of the same kind, leaving this one unchanged.
 */
public interface DPNetworkParser {

    DPNetworkRequest.Protocol getProtocol();

    DPNetworkParser parseCopy(String response) throws DPAPPSFrameworkException;
}
