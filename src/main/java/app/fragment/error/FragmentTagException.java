/*
 * Exception for adding a fragment to a container through a fragment tag. Only the fragment is
 * null-checked, so a null container is kept and appears as "null" in the message.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import strings.StringTable;

public final class FragmentTagException extends FragmentStateException {

	private final ViewGroup container;

	public FragmentTagException(Fragment fragment, ViewGroup container) {
		super(fragment, "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container);
		Intrinsics.checkNotNullParameter(fragment, StringTable.get(1930));
		this.container = container;
	}
}
