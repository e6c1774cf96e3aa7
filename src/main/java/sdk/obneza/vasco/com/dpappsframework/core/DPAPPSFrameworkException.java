/*
 * Checked exception carrying a numeric error code, whose message formats that code, a second cause
 * code and, when the wrapped cause has one, that cause's message.
 */
package sdk.obneza.vasco.com.dpappsframework.core;

import strings.StringTable;

public class DPAPPSFrameworkException extends Exception {

    private int errorCode;

    private int causeErrorCode;

    private String causeErrorMessage = StringTable.lookup(3274);

    public DPAPPSFrameworkException(int errorCode) {
        // The cause is a fresh Throwable with no message, so getMessage takes the shorter format
        // for exceptions built this way.
        this(errorCode, new Throwable());
    }

    public DPAPPSFrameworkException(int errorCode, Throwable throwable) {
        super(throwable);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public Throwable getCause() {
        return super.getCause();
    }

    @Override
    public String getMessage() {
        // The cause is never null when built through these constructors, so only its message needs
        // a null check.
        if (getCause().getMessage() != null) {
            return String.format(XStrings.causeMessageFormat(), errorCode, causeErrorCode, getCause().getMessage());
        } else {
            return String.format(XStrings.messageFormat(), errorCode, causeErrorCode);
        }

    }

}
