package viewmodel;

import N5.k_2;

import strings.StringTable;

public abstract class ClassNames {
    /**
     * Returns modelClass.a(). A null result makes getDefaultKey reject the class.
     */
    public static final String getCanonicalName(S5.b_2 modelClass) {
        k_2.e(modelClass, StringTable.a(760));
        return modelClass.a();
    }
}
