/*
 * Abstract intermediate fragment state exception that passes the message through unchanged and
 * repeats the non-null check on the fragment.
 */
package app.fragment.error;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import strings.StringTable;

public abstract class FragmentException extends FragmentStateException {

	public FragmentException(Fragment fragment, String str) {
		super(fragment, str);
		Intrinsics.checkNotNullParameter(fragment, StringTable.get(1919));
	}
}
