/*
 * Exception whose message reports an attempt to get the target fragment from the given fragment;
 * it passes through FragmentException and adds its own null check.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import strings.StringTable;

public final class TargetFragmentException extends FragmentException {

	public TargetFragmentException(Fragment fragment) {
		super(fragment, "Attempting to get target fragment from fragment " + fragment);
		Intrinsics.checkNotNullParameter(fragment, StringTable.get(1923));
	}
}
