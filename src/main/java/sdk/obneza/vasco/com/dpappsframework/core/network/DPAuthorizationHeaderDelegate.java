package sdk.obneza.vasco.com.dpappsframework.core.network;

/**
 * Supplies the authorization header value of a request when it is sent.
 */
public interface DPAuthorizationHeaderDelegate {

    String getAuthorizationHeader();
}
