package app.state.extras;

import N5.k_2;

import androidx.lifecycle.M_2;
import androidx.lifecycle.N_2;

import strings.StringTable;

public abstract class ViewModelFactories {
    public static final M_2 createViewModel(
            N_2.c_2 factory, S5.b_2 modelClass, Extras extras
    ) {
        M_2 viewModel;

        k_2.e(factory, StringTable.get(2110));
        k_2.e(modelClass, "modelClass");
        k_2.e(extras,     "extras");

        // Fall back to the older factory methods when the newer ones are not implemented
        try {
            // AbstractMethodError arises when the factory class does not implement this method.
            viewModel = factory.c(modelClass, extras);
        }
        catch (AbstractMethodError e) {
            try {
                // The second try passes the converted class along with the extras.
                viewModel = factory.b(L5.a_2.a(modelClass), extras);
            }
            catch (AbstractMethodError v) {
                // The last fallback drops the extras entirely.
                viewModel = factory.a(L5.a_2.a(modelClass));
            }
        }

        return viewModel;
    }
}
