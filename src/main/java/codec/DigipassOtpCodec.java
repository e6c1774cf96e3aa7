package codec;

import app.otp.OtpCodec;
import obneza.ObnezaManager;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

/**
 * Encodes a licence-activation message into this device's code, and decodes the bank's
 * instance-activation message into the activation key, both through the current ObnezaManager.
 */
public class DigipassOtpCodec implements OtpCodec {

    @Override
    public String encode(String content) throws DPAPPSFrameworkException {
        return ObnezaManager.getInstance().computeResponse(content);
    }

    @Override
    public String decode(String encoded) throws DPAPPSFrameworkException {
        return ObnezaManager.getInstance().computeOtp(encoded);
    }
}
