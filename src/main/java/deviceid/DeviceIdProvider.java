/*
 * Interface for objects that turn an input string into an identifier string, plus a Factory that
 * picks the implementation from a FingerprintType. create maps SERIAL to SerialIdHasher,
 * ANDROID_ID to SettingsIdHasher, SERIAL_WITH_ANDROID_ID to CompositeIdHasher and HARDWARE to
 * HmacHasher, after rejecting a null context or type.
 */
package deviceid;

import app.devicebinding.CompositeIdHasher;
import app.devicebinding.HmacHasher;
import app.devicebinding.SerialIdHasher;
import app.devicebinding.SettingsIdHasher;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import strings.StringTable;

public interface DeviceIdProvider {
    Factory factory = Factory.instance;

    String computeId(String input);

    public static final class Factory {
        static final Factory instance = new Factory();

        private Factory() {
        }

        public final DeviceIdProvider create(Context context, FingerprintType fingerprintType) {
            Intrinsics.checkNotNullParameter(context, StringTable.get(3522));
            Intrinsics.checkNotNullParameter((Object) fingerprintType, "type");
            // The switch uses ordinal, so each case number is tied to the declaration order in
            // FingerprintType. Reordering the constants would change which hasher is returned.
            switch (fingerprintType.ordinal()) {
                case 0: {
                    return new SerialIdHasher(context);
                }
                case 1: {
                    return new SettingsIdHasher(context);
                }
                case 2: {
                    return new CompositeIdHasher(context);
                }
                case 3: {
                    return new HmacHasher(context);
                }
            }
            // Reached only if FingerprintType gains a constant that has no case above.
            throw new NoWhenBranchMatchedException();
        }

    }

    public static enum FingerprintType {
        SERIAL,
        ANDROID_ID,
        SERIAL_WITH_ANDROID_ID,
        HARDWARE;

        /**
         * Message and replacement expression that point callers to HARDWARE.
         */
        public static final String deprecationMsg = "The HARDWARE option should be used instead.";
        public static final String replaceWithExpr = "FingerprintType.HARDWARE";
        public static final Companion Companion;

        private FingerprintType() {
        }

        static {
            Companion = new Companion(null);
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            private Companion() {
            }

        }

    }

}
