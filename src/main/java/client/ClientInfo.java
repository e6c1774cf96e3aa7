package client;

/**
 * The app and device details sent with every backend call (see ClientInfoHeader).
 */
public class ClientInfo {
    private final String clientType;
    private final String applicationVersion;
    private final String deviceModel;
    private final String deviceManufacturer;
    private final String operationSystem;
    private final String operationSystemVersion;

    public ClientInfo(String clientType, String applicationVersion, String deviceModel,
                      String deviceManufacturer, String operationSystem, String operationSystemVersion) {
        this.clientType = clientType;
        this.applicationVersion = applicationVersion;
        this.deviceModel = deviceModel;
        this.deviceManufacturer = deviceManufacturer;
        this.operationSystem = operationSystem;
        this.operationSystemVersion = operationSystemVersion;
    }

    public String getClientType() {
        return clientType;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceManufacturer() {
        return deviceManufacturer;
    }

    public String getOperationSystem() {
        return operationSystem;
    }

    public String getOperationSystemVersion() {
        return operationSystemVersion;
    }
}
