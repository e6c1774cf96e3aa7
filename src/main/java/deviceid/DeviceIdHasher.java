/*
 * Builds a hex string by hashing an identifier tied to the device. It joins the settings ID, the
 * serial-based identifier (or a fallback string from StringTable when that is null) and the
 * optional salt, encodes the result as UTF-8, and passes the bytes to BufferFactory.hash with the
 * byte 3 as first argument. Each failure becomes a DeviceIdException with its own code. That
 * exception is then rethrown through sneakyThrow, so computeHash declares no checked exceptions.
 */
package deviceid;

import app.devicebinding.HexCodec;
import app.devicebinding.SerialIdHasher;
import app.devicebinding.SettingsIdHasher;

import kotlin.jvm.internal.Intrinsics;

import crypto.BufferFactory;
import crypto.NativeResult;

import android.content.Context;

import java.nio.charset.Charset;

import strings.StringTable;

public final class DeviceIdHasher {
    public static final DeviceIdHasher instance = new DeviceIdHasher();

    private DeviceIdHasher() {
    }

    public static final String computeHash(String salt, Context context) {
        try {
            try {
                // A null context fails with -4401 before any identifier is read.
                if (context == null) {
                    throw new DeviceIdException(-4401, null, 2, null);
                }
                String androidId = new SettingsIdHasher(context).getSettingsId();
                String deviceId = new SerialIdHasher(context).getDeviceIdentifier();
                // A null salt appends nothing, so a null salt and an empty salt give the same
                // hash.
                String toBeHashed = new StringBuilder().append(androidId).append(deviceId != null ? deviceId : StringTable.get(1662)).append(salt != null ? salt : "").toString();
                Intrinsics.checkNotNullExpressionValue((Object)toBeHashed, "toBeHashed.toString()");
                Charset charset = Charset.forName("UTF-8");
                Intrinsics.checkNotNullExpressionValue((Object)charset, "forName(\"UTF-8\")");
                Object object = toBeHashed.getBytes(charset);
                Intrinsics.checkNotNullExpressionValue(object, "this as java.lang.String).getBytes(charset)");
                object = BufferFactory.hash((byte) 3, (byte[]) object);
                Intrinsics.checkNotNullExpressionValue(object, "hash(\n                  \u2026TF-8\"))\n                )");
                // A nonzero native return code is reported as -4400, the same code used for
                // unexpected exceptions.
                if (((NativeResult) object).getReturnCode() != 0) {
                    throw new DeviceIdException(-4400, null, 2, null);
                }
                return HexCodec.toHex(((NativeResult) object).getData());
            }
            catch (DeviceIdException deviceIdException) {
                // Rethrown unchanged so the generic Exception branch below does not rewrap it as
                // -4400.
                throw deviceIdException;
            }
            catch (SecurityException securityException) {
                // SecurityException maps to -4402. The original exception is dropped and a bare
                // Throwable from the default-argument constructor is kept as cause.
                throw new DeviceIdException(-4402, null, 2, null);
            }
            catch (Exception exception) {
                throw new DeviceIdException(-4400, exception);
            }
        }
        catch (Throwable throwable) {
            // Every exception from the inner block arrives here and leaves through sneakyThrow,
            // which throws it directly, so the outer throw is never reached.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
