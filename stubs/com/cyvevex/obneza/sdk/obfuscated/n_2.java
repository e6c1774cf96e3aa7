/*
 * STAND-IN for the absent vendor kernel class of this name: parses a message in the format of
 * standin.MessageFormat.
 */
package com.cyvevex.obneza.sdk.obfuscated;

import app.sdk.exceptions.DetailedException;
import app.sdk.model.ChallengeContext;
import standin.MessageFormat;

public final class n_2 {
    /** Result code for a text that is no readable message (wrong check, unknown kind). */
    public static final int INVALID_MESSAGE = -4074;

    private n_2() {
    }

    public static DetailedException a(String message) {
        String[] parts = MessageFormat.split(message);
        if (parts == null) {
            return new DetailedException(INVALID_MESSAGE);
        }
        return new DetailedException(0, new ChallengeContext(parts));
    }
}
