package sdk.obneza.vasco.com.dpappsframework.core.network;

/**
 * One request header.
 */
public class DPNetworkHeader {

    private final String name;
    private final String value;

    public DPNetworkHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
