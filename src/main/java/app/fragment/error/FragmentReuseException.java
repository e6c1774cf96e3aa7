/*
 * Exception for reusing a fragment that still carries a previous ID. The message is built from
 * both values before either is null-checked, and the ID is kept in a field.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import strings.StringTable;

public final class FragmentReuseException extends FragmentStateException {

	private final String previousId;

	public FragmentReuseException(Fragment fragment, String previousId) {
		super(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousId);
		Intrinsics.checkNotNullParameter(fragment, StringTable.get(1951));
		Intrinsics.checkNotNullParameter(previousId, "previousFragmentId");
		this.previousId = previousId;
	}
}
