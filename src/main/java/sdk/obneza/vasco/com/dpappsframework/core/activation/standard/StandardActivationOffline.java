/*
 * Represents an offline standard activation. Initialization delegates up the chain and then forces
 * the online flag off, and reset nulls the four private code and password fields before the parent
 * reset clears the shared flags.
 */
package sdk.obneza.vasco.com.dpappsframework.core.activation.standard;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

/**
 * <p>
 * Class representing an offline standard activation method.
 * </p>
 */
public class StandardActivationOffline extends StandardActivation {

    private String serialNumberSuffix;
    private String activationCode;
    private String erc;
    private String activationPassword;


    @Override
    protected void initializeWith(boolean reactivation, String activationId, String activationKey, String activationCode,
                                  int activationMode, String serialNumber, String userId, String deviceSignature)
                                  throws DPAPPSFrameworkException {

        // The parent chain runs first, and the setOnline(false) after it keeps this activation
        // offline once that chain returns.
        super.initializeWith(reactivation, activationId, activationKey, activationCode, activationMode, serialNumber, userId, deviceSignature);

        // disable online
        this.setOnline(false);
    }


    @Override
    public void reset() {
        // These fields are set to null, so code that reads them after a reset must expect null.
        this.serialNumberSuffix = null;
        this.activationCode = null;
        this.erc = null;
        this.activationPassword = null;

        super.reset();
    }

}
