/*
 * Produces a one-time password for an activation's token from a challenge. The stored object for
 * the token id is looked up first. The shared password holder is keyed with the device id for the
 * duration of generation and re-keyed with a fixed table string in a finally block, even when
 * generation throws. A result code of 0 yields the OTP. Any other code, and any exception raised
 * inside the outer try, surfaces as a plain TanException.
 */
package app.quavorio;

import com.aldano.photoTan.mvp.model.ObnezaActivation;

import app.obneza.access.ObnezaRepositoryFactory;

import app.errors.TanException;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.Obneza;
import sdk.obneza.vasco.com.dpappsframework.core.password.PasswordHolder;

import device.DeviceInfoProvider;

public class ObnezaOtpGenerator implements OtpGenerators.OtpGenerator {
  @Override
  public String generate(ObnezaActivation activation, String challenge) throws DPAPPSFrameworkException {
    String tokenId = activation.getTokenId();
    // The lookup sits outside the try, so a failure here propagates as thrown rather than being
    // turned into TanException.
    Obneza obneza = ObnezaRepositoryFactory.createRepository().findObneza(tokenId);
    try {
      String deviceId = DeviceInfoProvider.getInstance().getDeviceId();
      PasswordHolder passwordHolder = DPApplicationContext.getInstance().getPasswordHolder();

      passwordHolder.storeWithExtraId(obneza.getStorageId(), obneza.getGroupId(), obneza.getInstanceCriterion(), deviceId);
      // Generation runs while the holder is keyed with the device id; the finally block resets it.
      Obneza.ObnezaGenerationResponse obnezaGenerationResponse;
      try {
        obnezaGenerationResponse = obneza.generateOtp(6, challenge);
      } finally {
        passwordHolder.storeWithExtraId(obneza.getStorageId(), obneza.getGroupId(), obneza.getInstanceCriterion(), StringTable.get(3660));
      }
      if (obnezaGenerationResponse.getResultCode() == 0) {
        return obnezaGenerationResponse.getOtp();
      }
      throw new TanException();
    } catch (Exception e) {
      throw new TanException();
    }
  }
}
