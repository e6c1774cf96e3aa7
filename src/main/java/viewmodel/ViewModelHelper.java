package viewmodel;

import N5.k_2;

import androidx.lifecycle.M_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.P_2;
import androidx.lifecycle.h_2;

import strings.StringTable;

public final class ViewModelHelper {
    public static final ViewModelHelper instance = new ViewModelHelper();

    private ViewModelHelper() {

    }

    public final s0.a_2 getCreationExtras(P_2 owner) {
        k_2.e(owner, StringTable.a(764));
        // Owners that are not h_2 fall back to the fixed shared value s0.a_2.a_3.b.
        return owner instanceof h_2 ? ((h_2) owner).b1() : s0.a_2.a_3.b;
    }

    public final N_2.c_2 getDefaultFactory(P_2 owner) {
        k_2.e(owner, StringTable.a(765));
        // Owners that are not h_2 get ViewModelFactory, which needs a no-argument constructor.
        return owner instanceof h_2 ? ((h_2) owner).Y0() : ViewModelFactory.instance;
    }

    /**
     * A class with canonical name a.B gives the key
     * androidx.lifecycle.ViewModelProvider.DefaultKey:a.B. With no canonical name it throws
     * IllegalArgumentException.
     */
    public final String getDefaultKey(S5.b_2 modelClass) {
        k_2.e(modelClass, StringTable.a(766));
        String canonicalName = ClassNames.getCanonicalName(modelClass);
        if (canonicalName != null) {
            return "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        }
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    /**
     * Always throws and never returns a model.
     */
    public final M_2 createUnsupported() {
        throw new UnsupportedOperationException(StringTable.a(767));
    }

    public static final class ViewModelKey implements s0.a_2.b_2 {
        public static final ViewModelKey instance = new ViewModelKey();

        private ViewModelKey() {

        }
    }
}
