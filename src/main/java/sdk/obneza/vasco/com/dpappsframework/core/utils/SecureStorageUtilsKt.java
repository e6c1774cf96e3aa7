package sdk.obneza.vasco.com.dpappsframework.core.utils;

import kotlin.jvm.internal.Intrinsics;
import melreza.ObjectRef;

import secure.storage.SecureStorage;
import secure.storage.StorageException;

import callbacks.InitCallback;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

public final class SecureStorageUtilsKt {
    /**
     * Turns the callback-based open into a blocking call. The calling thread waits on the latch
     * until onInitialized stores the storage and counts down.
     */
    public static final SecureStorage openSecureStorage(String fileName, String fingerprint, int iterationCount, Context context) {
        try {
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            Intrinsics.checkNotNullParameter(fingerprint, "fingerprint");
            Intrinsics.checkNotNullParameter(context, "context");
            CountDownLatch latch = new CountDownLatch(1);
            ObjectRef holder = new ObjectRef();
            SecureStorage.Companion.open(fileName, fingerprint, iterationCount, context, new InitCallback() {
                @Override
                public void onError(StorageException exception) {
                    Intrinsics.checkNotNullParameter(exception, "secureStorageException");
                    throw sneakyThrow(exception);
                }

                @Override
                public androidx.fragment.app.FragmentActivity getActivity() {
                    return null;
                }

                @Override
                public void onInitialized(SecureStorage storage) {
                    Intrinsics.checkNotNullParameter(storage, "secureStorage");
                    holder.element = storage;
                    latch.countDown();
                }
            });
            // Blocks until the storage has been opened.
            latch.await();
            Object obj = holder.element;
            if (obj == null) {
                // This is reached only when onInitialized never set the value;
                // throwUninitializedProperty throws.
                Intrinsics.throwUninitializedPropertyAccessException("storage");
                obj = null;
            }
            return (SecureStorage) obj;
        } catch (Throwable throwable) {
            // Rethrows every throwable unchanged, including checked ones such as StorageException
            // and InterruptedException from await. This is why callers can catch StorageException
            // although none is declared.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
