/*
 * Base runtime exception that carries the offending fragment, exposed through getFragment, along
 * with a caller-supplied message; the fragment is null-checked after the message is set.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import strings.StringTable;

public abstract class FragmentStateException extends RuntimeException {

	private final Fragment fragment;

	public FragmentStateException(Fragment fragment, String str) {
		super(str);
		Intrinsics.checkNotNullParameter(fragment, StringTable.get(1915));
		this.fragment = fragment;
	}

	public final Fragment getFragment() {
		return fragment;
	}
}
