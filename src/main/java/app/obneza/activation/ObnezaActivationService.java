package app.obneza.activation;

import com.aldano.photoTan.mvp.model.ObnezaActivation;

import device.DeviceInfoProvider;
import app.obneza.ObnezaFacade;
import app.sdk.exceptions.DetailedException;
import app.obneza.access.ObnezaRepository;
import app.obneza.access.ObnezaRepositoryFactory;
import app.errors.ErrorDialogInfo;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.Obneza;
import sdk.obneza.vasco.com.dpappsframework.core.password.PasswordHolder;

/**
 * Activates a Obneza from an activation code and stores its passwords through the framework's
 * PasswordHolder.
 */
public class ObnezaActivationService {

    private final ObnezaRepository manager;
    private final PasswordHolder passwordHolder;

    public ObnezaActivationService() throws DPAPPSFrameworkException {
        this.manager = ObnezaRepositoryFactory.createRepository();
        DPApplicationContext context = DPApplicationContext.getInstance();
        passwordHolder = context.getPasswordHolder();
    }

    private void storeDefaultPassword(final Obneza obneza) {
        passwordHolder.storeWithExtraId(obneza.getStorageId(), obneza.getGroupId(), obneza.getInstanceCriterion(),
                StringTable.get(3760));
    }

    private void storeDevicePassword(Obneza obneza) throws DPAPPSFrameworkException {
        String password = DeviceInfoProvider.getInstance().getDeviceId();
        passwordHolder.storeWithExtraId(obneza.getStorageId(), obneza.getGroupId(), obneza.getInstanceCriterion(), password);
    }

    private void checkSerialNumber(String obnezaSerialNumber, String activationCode) {
        DetailedException parsedMessage = ObnezaFacade.parseMessage(activationCode);
        String activationCodeSerial = parsedMessage.getDetail().serialNumber;
        // A mismatch throws before anything is looked up or stored. A null serial from
        // getSerialNumber throws NullPointerException here.
        if (!obnezaSerialNumber.equals(activationCodeSerial)) {
            throw new ErrorDialogInfo();
        }
    }

    public String activate(ObnezaActivation obnezaActivation, String activationCode) throws DPAPPSFrameworkException {
        // This runs first, so a code issued for another serial never reaches the repository or the
        // password holder.
        checkSerialNumber(obnezaActivation.getSerialNumber(), activationCode);
        Obneza obneza = manager.findObneza(obnezaActivation.getSerialNumber());
        // Keep this order: the device-id password is stored before the generateSecureChannelOtpDefault call, and the default
        // password after it, with the same three obneza values.
        storeDevicePassword(obneza);
        Obneza.ObnezaGenerationResponse response;
        try {
            response = obneza.generateSecureChannelOtpDefault(1, activationCode);
        } finally {
            storeDefaultPassword(obneza);
        }
        return response.getOtp();
    }

}
