/*
 * Hands out a new codec instance from the codec package on every call to create.
 */
package app.otp;

import codec.DigipassOtpCodec;

public abstract class OtpFactory {

    public static OtpCodec create() {
        return new DigipassOtpCodec();
    }
}
