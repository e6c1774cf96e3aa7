/*
 * Adapts StorageCallback events to an InitCallback for the given KeyStoreStorage. A cancel becomes
 * error -4325 and errors pass through. A load first merges the maps into the storage with
 * applyCache and then reports it initialized.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;
import callbacks.InitCallback;
import secure.storage.KeyStoreStorage;
import secure.storage.StorageException;
import strings.StringTable;

public final class FallbackResultReporter implements StorageCallback {

    public final InitCallback reporter;
    public final KeyStoreStorage data;

    public FallbackResultReporter(InitCallback reporter, KeyStoreStorage data) {
        this.reporter = reporter;
        this.data = data;
    }

    // Reports a cancellation as error -4325
    @Override
    public final void onCancel() {
        reporter.onError(new StorageException(-4325));
    }

    // Returns an error
    @Override
    public final void onError(StorageException e) {
        Intrinsics.checkNotNullParameter(e, StringTable.get(521));
        reporter.onError(e);
    }

    // Returns the loaded data
    @Override
    public final void onLoaded(StorageMaps m) {
        // A null result skips the merge but still reports the storage as initialized.
        if (m != null)
            KeyStoreStorage.applyCache(data, m);
        reporter.onInitialized(data);
    }
}
