package api2;

import com.google.android.gms.common.api.Status;

import strings.StringTable;

public class ApiException extends Exception {
    protected final Status status;

    public ApiException(Status status) {
        // Uses a fixed string instead when the status message is null.
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : StringTable.get(2934)));
        this.status = status;
    }

    public Status getStatus() {
        return status;
    }
}
