/*
 * Asks a ViewModelProvider.Factory for a ViewModel and falls back step by step when the factory
 * does not implement a newer create method. The first attempt passes the Kotlin class and the
 * extras, the second the Java class and the extras, and the last the Java class alone. An
 * AbstractMethodError moves to the next step.
 */
package app.state.extras;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import strings.StringTable;

public abstract class ViewModelFactories {
    public static final ViewModel createViewModel(
            ViewModelProvider.Factory factory, kotlin.reflect.KClass modelClass, Extras extras
    ) {
        ViewModel viewModel;

        Intrinsics.checkNotNullParameter(factory, StringTable.get(2110));
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Intrinsics.checkNotNullParameter(extras,     "extras");

        // Fall back to the older factory methods when the newer ones are not implemented
        try {
            viewModel = factory.create(modelClass, extras);
        }
        catch (AbstractMethodError e) {
            try {
                // Second attempt: same extras, but with the Java Class mapped from the KClass.
                viewModel = factory.create(kotlin.jvm.JvmClassMappingKt.getJavaClass(modelClass), extras);
            }
            catch (AbstractMethodError v) {
                // Last fallback drops the extras; an AbstractMethodError thrown here is not caught
                // and reaches the caller.
                viewModel = factory.create(kotlin.jvm.JvmClassMappingKt.getJavaClass(modelClass));
            }
        }

        return viewModel;
    }
}
