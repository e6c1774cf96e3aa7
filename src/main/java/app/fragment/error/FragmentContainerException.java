/*
 * Exception for adding a fragment to a container that is not a FragmentContainerView. The message
 * names both, and both arguments are null-checked only after the superclass has built it.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import strings.StringTable;

public final class FragmentContainerException extends FragmentStateException {

	private final ViewGroup container;

	public FragmentContainerException(Fragment fragment, ViewGroup container) {
		super(fragment, "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView");
		Intrinsics.checkNotNullParameter(fragment, StringTable.get(1912));
		Intrinsics.checkNotNullParameter(container, "container");
		this.container = container;
	}
}
