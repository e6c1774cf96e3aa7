/*
 * Builds a keystore key spec for a key that needs user authentication. It starts from the base
 * spec of KeySpecBuilder, then adds the authentication requirement and the enrollment-invalidation
 * flag.
 */
package app.devicebinding;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

import strings.StringTable;

public final class BiometricKeySpec {

	private final Context context;

	private final String keyAlias;

	private final boolean invalidateOnEnrollment;

	public BiometricKeySpec(Context context, String keyAlias, boolean invalidateOnEnrollment) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, StringTable.a(2320));
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(keyAlias, "keyAlias");
		this.context = context;
		this.keyAlias = keyAlias;
		this.invalidateOnEnrollment = invalidateOnEnrollment;
	}

	/**
	 * Returns a builder rather than a built spec, so the caller (HmacKeyFactory) still calls
	 * build(). Each call starts from a fresh KeySpecBuilder, so the flags set here do not carry
	 * over between calls.
	 */
	public final KeyGenParameterSpec.Builder buildSpec() {
		KeySpecBuilder keySpecBuild = new KeySpecBuilder(this.context, this.keyAlias);
		KeyGenParameterSpec.Builder spec = keySpecBuild.buildSpec();
		spec.setUserAuthenticationRequired(true);
		spec.setInvalidatedByBiometricEnrollment(this.invalidateOnEnrollment);
		return spec;
	}
}
