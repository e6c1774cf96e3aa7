package sdk.obneza.vasco.com.dpappsframework.core.network.protocol;

/**
 * A parser whose result is a set of key/value pairs.
 */
public interface DPKeyValueParser extends DPNetworkParser {
}
