/*
 * STAND-IN for the absent vendor kernel class of this name: time normalisation and the profile
 * of an instance read from its vectors (standin.InstanceRecord).
 * Profile fields in the ResponseException: index = digits, length = time step, level = type
 * (1 once a device key is in), label = version, ready = password set, extraI/extraJ = PIN
 * min/max length, offset = sequence number, header name = serial, header label = activation id.
 */
package com.cyvevex.obneza.sdk.obfuscated;

import app.sdk.exceptions.ResponseException;
import standin.InstanceRecord;

public final class j_2 {
    /** Result code when the static vector holds no instance yet. */
    public static final int NO_INSTANCE = -4080;

    private j_2() {
    }

    /** Milliseconds to the seconds the kernel counts time in. */
    public static long d(long millis) {
        return millis / 1000L;
    }

    public static ResponseException f(byte[] staticData, byte[] dynamicData, Object unused) {
        InstanceRecord record = InstanceRecord.read(staticData);
        InstanceRecord state = InstanceRecord.read(dynamicData);
        ResponseException profile = new ResponseException(record.get("serial") == null ? NO_INSTANCE : 0);
        profile.setIndex(InstanceRecord.DIGITS);
        profile.setLength(InstanceRecord.TIME_STEP);
        profile.setLevel((byte) (record.get("deviceKey") != null ? 1 : 0));
        profile.setLabel(InstanceRecord.VERSION);
        profile.setReady(state.get("password") != null);
        profile.setExtraI((byte) InstanceRecord.PIN_MIN);
        profile.setExtraJ((byte) InstanceRecord.PIN_MAX);
        profile.setOffset(record.getInt("sequence"));
        ResponseException.ResponseHeader header = new ResponseException.ResponseHeader();
        header.setName(record.get("serial"));
        header.setLabel(record.get("activationId"));
        profile.setHeader(header);
        return profile;
    }

    /** Time step the TAN is computed over: device clock plus the context's offset (seconds). */
    static long timeStep(long offsetSeconds) {
        return (d(System.currentTimeMillis()) + offsetSeconds) / InstanceRecord.TIME_STEP;
    }
}
