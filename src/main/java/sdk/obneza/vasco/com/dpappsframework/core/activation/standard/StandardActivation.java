/*
 * Adds a re-activation flag and an online flag on top of ActivationMethod. initializeWith records
 * whether this is a re-activation and always starts with online off. Subclasses switch online
 * through setOnline, and reset clears both flags before delegating to the superclass.
 */
package sdk.obneza.vasco.com.dpappsframework.core.activation.standard;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.activation.ActivationMethod;

/**
 * <p>
 * Abstract class representing standard activation methods either online or offline.
 * </p>
 */
public abstract class StandardActivation extends ActivationMethod {

    /**
     * Activation method is re-activation
     */
    private boolean isReactivation;

    /**
     * Activation method is online
     */
    private boolean isOnline;


    @Override
    protected void initializeWith(boolean reactivation, String activationId, String activationKey, String activationCode,
                                  int activationMode, String serialNumber, String userId, String deviceSignature)
                                  throws DPAPPSFrameworkException {

        // The superclass is initialized first, so its state is set before the flags here are
        // recorded.
        super.initializeWith(reactivation, activationId, activationKey, activationCode, activationMode, serialNumber, userId, deviceSignature);

        this.isReactivation = reactivation;
        this.isOnline = false;
    }


    @Override
    public void reset() {
        this.isReactivation = false;
        this.isOnline = false;

        super.reset();
    }


    /**
     * Only subclasses can change the online flag, and each call to initializeWith puts it back to
     * false.
     */
    protected void setOnline(boolean enabled) {
        this.isOnline = enabled;
    }

}
