/*
 * Holds the OtpGenerator contract, which turns an activation and a challenge into a password
 * string, and the static create factory that supplies it.
 */
package app.quavorio;

import com.aldano.photoTan.mvp.model.ObnezaActivation;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

public abstract class OtpGenerators {

  /**
   * Returns a new ObnezaOtpGenerator on every call.
   */
  public static OtpGenerator create() {
    return new ObnezaOtpGenerator();
  }

  public interface OtpGenerator {
    String generate(ObnezaActivation activation, String challenge) throws DPAPPSFrameworkException;
  }
}
