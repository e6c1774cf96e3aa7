/*
 * Holds the state of an online multi-device activation and clears it in reset. That state is the
 * communication module, the request identifiers, the user credentials, the parameter maps and the
 * network responses received at each stage. Subclasses fill these protected fields as the exchange
 * goes on. reset releases each held DPNetworkResponse before dropping it, empties the three maps
 * and the pending-action list, and calls the superclass reset last.
 */
package sdk.obneza.vasco.com.dpappsframework.core.activation.multidevice.online;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sdk.obneza.vasco.com.dpappsframework.core.XStrings;
import sdk.obneza.vasco.com.dpappsframework.core.activation.communications.mda.MDACommunicationModule;
import sdk.obneza.vasco.com.dpappsframework.core.activation.multidevice.MultiDeviceActivation;
import sdk.obneza.vasco.com.dpappsframework.core.network.DPNetworkResponse;

public abstract class MDAOnlineAbstract extends MultiDeviceActivation {

    private static final String TAG = MDAOnlineAbstract.class.getName();

    public static final int DEFAULT_TIMEOUT = 30;

    protected MDACommunicationModule communicationModule;
    protected int requestId;
    protected String userId;
    protected String serialNumber;
    protected String activationPassword;
    protected String activationCode2;
    protected Map requestParams = new HashMap();

    protected DPNetworkResponse pollResponse;
    protected String authorizationCode;
    protected String identifier;
    protected Map responseParams = new HashMap();

    protected DPNetworkResponse initialResponse;
    protected String transactionId;

    protected String challengeResponse;
    protected Map extraParams = new HashMap();

    protected DPNetworkResponse finalResponse;

    protected List pendingActions = new ArrayList();


    @Override
    public void reset() {
        // String fields are reset to the value returned by XStrings.defaultValue(), not to null, so code
        // that checks them after a reset must compare against that value.
        String resetValue = XStrings.defaultValue();

        communicationModule = null;
        // requestId goes back to -1 rather than to the string reset value used for the text
        // fields.
        requestId           = -1;
        userId              = resetValue;
        serialNumber        = resetValue;
        activationPassword  = resetValue;
        activationCode2     = resetValue;


        // The null checks are needed because subclasses can reassign these protected maps and
        // lists; the isEmpty check only skips a clear that would change nothing.
        if (requestParams != null && !requestParams.isEmpty()) {
            requestParams.clear();
        }

        if (pollResponse != null) {
            // release is called before the reference is dropped so the response can free what it
            // holds, and nulling the field afterwards keeps a second reset from releasing it
            // again.
            pollResponse.release();
            pollResponse = null;
        }

        authorizationCode = resetValue;
        identifier        = resetValue;

        if (responseParams != null && !responseParams.isEmpty()) {
            responseParams.clear();
        }

        if (initialResponse != null) {
            initialResponse.release();
            initialResponse = null;
        }
        transactionId = resetValue;

        challengeResponse = resetValue;

        if (extraParams != null && !extraParams.isEmpty()) {
            extraParams.clear();
        }

        if (finalResponse != null) {
            finalResponse.release();
            finalResponse = null;
        }

        if (pendingActions != null && !pendingActions.isEmpty()) {
            pendingActions.clear();
        }

        // The superclass reset runs only after this class's own fields are cleared.
        super.reset();
    }

}
