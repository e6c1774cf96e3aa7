/*
 * Version constants for serialized instances; ObnezaInstance assumes VERSION_0 when its JSON has
 * no version, and then uses the stored device fingerprint as its key.
 */
package sdk.obneza.vasco.com.dpappsframework.core.obneza;

import strings.StringTable;

public final class ObnezaVersions {
	
	public static final int VERSION_0 = 0;
	public static final int VERSION_1 = 0;
	public static final int VERSION_LAST = 0;
	
	// Class setup done through the string table.
	static {
		StringTable.initClass(ObnezaVersions.class, 54);
	}
	
	private ObnezaVersions() { }
}
