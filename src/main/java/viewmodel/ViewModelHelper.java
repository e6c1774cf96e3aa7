/*
 * Helpers for obtaining view models from a ViewModelStoreOwner. When the owner supplies defaults,
 * the creation extras and the factory come from the owner. getDefaultKey builds the key a model is
 * stored under from the class's qualified name. ViewModelKey is a single-instance CreationExtras
 * key that carries no data of its own.
 */
package viewmodel;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import strings.StringTable;

public final class ViewModelHelper {
    public static final ViewModelHelper instance = new ViewModelHelper();

    private ViewModelHelper() {

    }

    public final androidx.lifecycle.viewmodel.CreationExtras getCreationExtras(ViewModelStoreOwner owner) {
        Intrinsics.checkNotNullParameter(owner, StringTable.a(764));
        // Owners that are not HasDefaultViewModelProviderFactory fall back to the fixed shared value androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE.
        return owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

    public final ViewModelProvider.Factory getDefaultFactory(ViewModelStoreOwner owner) {
        Intrinsics.checkNotNullParameter(owner, StringTable.a(765));
        // Owners that are not HasDefaultViewModelProviderFactory get ViewModelFactory, which needs a no-argument constructor.
        return owner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) owner).getDefaultViewModelProviderFactory() : ViewModelFactory.instance;
    }

    public final String getDefaultKey(kotlin.reflect.KClass modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, StringTable.a(766));
        String canonicalName = ClassNames.getCanonicalName(modelClass);
        // Example: a class qualified as com.example.MainModel gets the key
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:com.example.MainModel".
        if (canonicalName != null) {
            return "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        }
        // Local and anonymous classes have no qualified name, so they end up here.
        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }

    public final ViewModel createUnsupported() {
        // Always throws and never returns a ViewModel.
        throw new UnsupportedOperationException(StringTable.a(767));
    }

    public static final class ViewModelKey implements androidx.lifecycle.viewmodel.CreationExtras.Key {
        /**
         * No equals is overridden, so lookups with this key match only this single instance.
         */
        public static final ViewModelKey instance = new ViewModelKey();

        private ViewModelKey() {

        }
    }
}
