/*
 * Creates the base Android keystore spec for an alias with purpose flag 4
 * (KeyProperties.PURPOSE_SIGN). It also requests StrongBox backing when the device supports it.
 * BiometricKeySpec and HmacKeyFactory both start from this spec.
 */
package app.devicebinding;

import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;

import strings.StringTable;

public final class KeySpecBuilder {

	private final Context context;

	private final String keyAlias;

	public KeySpecBuilder(Context context, String keyAlias) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, StringTable.a(3371));
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyAlias, "keyAlias");
		this.context = context;
		this.keyAlias = keyAlias;
	}

	public final KeyGenParameterSpec.Builder buildSpec() {
		KeyGenParameterSpec.Builder spec = new KeyGenParameterSpec.Builder(this.keyAlias, 4);
		// The API level is checked first because setIsStrongBoxBacked exists only from API 28 (P).
		// StrongBox is requested only when the device also reports the system feature named in
		// StringTable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && this.context.getPackageManager().hasSystemFeature(StringTable.a(3372))) {
			spec.setIsStrongBoxBacked(true);
		}
		return spec;
	}
}
