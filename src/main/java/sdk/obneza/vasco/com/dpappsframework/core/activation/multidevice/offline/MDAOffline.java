package sdk.obneza.vasco.com.dpappsframework.core.activation.multidevice.offline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.activation.multidevice.MultiDeviceActivation;

/**
 * Multi Device Offline Activation
 *
 * activateWithCode prepares the device codes for the given activation code and returns the first one.
 * activateSingle activates a single device code and returns its receipt.
 * activateBatch activates a list of device codes and returns the list of signatures (receipts).
 * postActivate completes the activation.
 * reset releases the different objects created.
 *
 * MDAOffline inherits from abstract Class MultiDeviceActivation
 * 
 * @see MultiDeviceActivation
 */
public class MDAOffline extends MultiDeviceActivation {

    /**
     * Constructor does no work of its own; it passes all arguments to the superclass initialize,
     * and any DPAPPSFrameworkException from there reaches the caller with no cleanup here.
     */
    public MDAOffline(String activationId, String activationKey,
                      String activationCode, int activationMode,
                      String serialNumber, String userId, String deviceSignature)
            throws DPAPPSFrameworkException {
        super.initialize(activationId, activationKey, activationCode,
                         activationMode, serialNumber, userId, deviceSignature);
    }


    /**
     * Builds a new options map on every call, so earlier options are never carried over. It has
     * one entry, keyed by the user protection type from the application context and holding the
     * device signature.
     */
    private Map createParamMap(String deviceSignature) throws DPAPPSFrameworkException {
        final DPApplicationContext dpApplicationContext = DPApplicationContext.getInstance();

        Map<String, String> externalData = new HashMap<String, String>();
        String protectionType = dpApplicationContext.getUserProtectionType();
        externalData.put(protectionType, deviceSignature);

        return externalData;
    }

    /**
     * Activate with DomainCode Offline </p>
     *
     * @param domainCode    the activation code
     * @return String       the first device code
     * @throws DPAPPSFrameworkException
     */
    public String activateWithCode(String domainCode)  throws DPAPPSFrameworkException {
        String deviceCode;
        try {
            // Device codes must be fetched before the first one can be read. On any failure
            // finish(false) runs first; framework exceptions are rethrown as they are, and
            // anything else is printed and wrapped with code -15000.
            super.fetchDeviceCodes(domainCode);
            deviceCode = getFirstDeviceCode();

        } catch (DPAPPSFrameworkException e) {
            finish(false);
            throw e;
        } catch (Exception e) {
            finish(false);
            e.printStackTrace(System.err);
            throw new DPAPPSFrameworkException(-15000, e);
        }
        return deviceCode;
    }


    /**
     * Activate a single deviceCode with the signature.</p>
     *
     * @param deviceCode        String
     * @param deviceSignature   String
     * @return                  String that contains the receipt for the device code
     * @throws DPAPPSFrameworkException
     */
    public  String activateSingle(String deviceCode, String deviceSignature) throws DPAPPSFrameworkException {
        String receipt;
        try {
            ArrayList<String> deviceCodeList = new ArrayList<String>();
            deviceCodeList.add(deviceCode);

            // A single code goes through the batch path as a one-element list, so its receipt is
            // at index 0. If the list comes back empty, get(0) throws, and that is wrapped below
            // as -15000.
            ArrayList<String> receiptList = activateBatch(deviceCodeList, deviceSignature);
            receipt = receiptList.get(0);

        } catch (DPAPPSFrameworkException e) {
            finish(false);
            throw e;
        } catch (Exception e) {
            finish(false);
            e.printStackTrace(System.err);
            throw new DPAPPSFrameworkException(-15000, e);
        }
        return receipt;
    }

    protected ArrayList activateBatch(ArrayList deviceCodes, String deviceSignature) throws DPAPPSFrameworkException {
        try {
            // The selected value and options are set before activateSequences runs; the signatures
            // are read only after it returns.
            setSelectedValue(deviceSignature);
            setOptions(createParamMap(deviceSignature));

            super.activateSequences(deviceCodes);
            return getSignatures();
        } catch (DPAPPSFrameworkException e) {
            finish(false);
            throw e;
        } catch (Exception e) {
            finish(false);
            e.printStackTrace(System.err);
            throw new DPAPPSFrameworkException(-15000, e);
        }
    }

    /**
     * See @superClass MultiDeviceActivation
     */
    @Override
    public void reset() {
        super.reset();
    }

    /**
     * Post activation; marks the activation as finished when it succeeds.
     *
     * @return the result of the superclass post activation
     * @throws DPAPPSFrameworkException
     */
    @Override
    public boolean postActivate() throws DPAPPSFrameworkException {
        try {
            // finish(true) runs only when the superclass call returns without throwing, whether
            // its result is true or false.
            boolean result = super.postActivate();
            finish(true);
            return result;

        } catch (DPAPPSFrameworkException e) {
            finish(false);
            throw e;
        } catch (Exception e) {
            finish(false);
            e.printStackTrace(System.err);
            throw new DPAPPSFrameworkException(-15000, e);
        }

    }

}
