package security;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

/**
 * Checks the user's PIN.
 */
public interface PinService {

    /**
     * 0 when the PIN matches, else the number of misses in a row; the third miss locks out.
     */
    int verify(String value) throws DPAPPSFrameworkException;

    /**
     * -1 when the PIN has a valid format, else the id of the string telling what is wrong.
     */
    int checkFormat(String value) throws DPAPPSFrameworkException;
}
