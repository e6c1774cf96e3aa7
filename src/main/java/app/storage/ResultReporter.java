/*
 * Forwards StorageCallback events to an InitCallback for one KeyStoreStorage, with the same
 * mapping as FallbackResultReporter.
 */
package app.storage;

import kotlin.jvm.internal.Intrinsics;
import callbacks.InitCallback;
import secure.storage.KeyStoreStorage;
import secure.storage.StorageException;
import strings.StringTable;

public final class ResultReporter implements StorageCallback {

    public final InitCallback reporter;
    public final KeyStoreStorage data;

    public ResultReporter(InitCallback reporter, KeyStoreStorage data) {
        super();
        this.reporter = reporter;
        this.data = data;
    }

    @Override
    public final void onCancel() {
        // A cancel reaches the reporter as a StorageException with code -4325.
        this.reporter.onError(new StorageException(-4325));
    }

    @Override
    public final void onError(StorageException e) {
        Intrinsics.checkNotNullParameter(e, StringTable.get(520));
        // The exception is passed on unchanged.
        this.reporter.onError(e);
    }

    @Override
    public final void onLoaded(StorageMaps maps) {
        // Null maps leave the storage unchanged, yet onInitialized still runs with it.
        if (maps != null) {
            KeyStoreStorage.applyCache(this.data, maps);
        }
        this.reporter.onInitialized(this.data);
    }
}
