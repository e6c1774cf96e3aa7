/*
 * STAND-IN for the absent vendor kernel class of this name: sets or changes the password of an
 * instance (a salted SHA-256 kept in the dynamic vector).
 */
package com.cyvevex.obneza.sdk.obfuscated;

import app.sdk.exceptions.PayloadException;
import standin.InstanceRecord;

public final class l_2 {
    /** Result code when the current password does not match. */
    public static final int WRONG_PASSWORD = -4078;

    private l_2() {
    }

    /**
     * With no password set, any current secret is accepted; the new secret (null: none) becomes
     * the password. A wrong current password returns the dynamic vector unchanged.
     */
    public static PayloadException e(byte[] staticData, byte[] dynamicData, byte[] secretBytes, int secretLength, byte[] newSecretBytes, int newSecretLength, String platformId) {
        InstanceRecord state = InstanceRecord.read(dynamicData);
        if (!k_2.passwordMatches(staticData, state, secretBytes)) {
            return new PayloadException(WRONG_PASSWORD, state.getInt("counter"), dynamicData, 0);
        }
        state.put("password", newSecretBytes == null ? null : k_2.passwordHash(staticData, newSecretBytes));
        return new PayloadException(0, state.getInt("counter"), state.bytes(), 0);
    }
}
