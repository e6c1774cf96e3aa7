package viewmodel;

import N5.k_2;

import androidx.lifecycle.M_2;
import androidx.lifecycle.N_2;

import strings.StringTable;

/**
 * Default {@link N_2.c_2} that creates view models through their no-argument constructor.
 */
public final class ViewModelFactory implements N_2.c_2 {
    /**
     * Shared stateless instance; the private constructor keeps it the only one.
     */
    public static final ViewModelFactory instance = new ViewModelFactory();

    private ViewModelFactory() {

    }

    @Override
    public M_2 c(S5.b_2 modelClass, s0.a_2 extras) {
        k_2.e(modelClass, StringTable.a(725));
        k_2.e(extras, "extras");
        // Creation always goes through ViewModelCreator, so the model class needs a no-argument
        // constructor.
        return ViewModelCreator.instance.create(L5.a_2.a(modelClass));
    }
}
