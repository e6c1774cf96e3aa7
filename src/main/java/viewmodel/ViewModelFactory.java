/*
 * Singleton factory that converts the Kotlin class to its Java class and delegates creation to
 * ViewModelCreator.
 */
package viewmodel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import strings.StringTable;

/**
 * Default {@link ViewModelProvider.Factory} that creates view models through their no-argument constructor.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    public static final ViewModelFactory instance = new ViewModelFactory();

    private ViewModelFactory() {

    }

    @Override
    public ViewModel create(kotlin.reflect.KClass modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        Intrinsics.checkNotNullParameter(modelClass, StringTable.a(725));
        Intrinsics.checkNotNullParameter(extras, "extras");
        // The extras pass only the null check and are not used further; the model is built from
        // its Java class alone.
        return ViewModelCreator.instance.create(kotlin.jvm.JvmClassMappingKt.getJavaClass(modelClass));
    }
}
