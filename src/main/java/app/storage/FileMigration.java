package app.storage;

import android.content.Context;
import android.util.Log;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import secure.storage.StorageException;
import strings.StringTable;

/**
 * Moves a storage file from {@code getFilesDir()} to {@code getNoBackupFilesDir()}.
 */
public abstract class FileMigration {

    /**
     * Moves a prefixed storage file from {@code filesDir} to {@code noBackupFilesDir} when present.
     *
     * @param fileName storage entry name
     * @param context context used to resolve both storage directories
     */
    public static void moveToNoBackup(String fileName, Context context) {
        // If the file is not listed in filesDir, nothing happens.
        try {
            Intrinsics.checkNotNullParameter(context, StringTable.get(411));
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            // Only the first exact match of the prefixed name is moved.
            for (var value : context.fileList()) {
                if (Intrinsics.areEqual(value, StorageFiles.prefixedName(fileName))) {
                    var oldFile = new File(context.getFilesDir().getAbsolutePath() + "/" + StorageFiles.prefixedName(fileName));

                    if (oldFile.exists()) {
                        var newFile = new File(context.getNoBackupFilesDir().getAbsolutePath() + "/" + StorageFiles.prefixedName(fileName));

                        try {
                            // A failed rename is only logged. The file stays in filesDir and the
                            // caller is not told.
                            if (!oldFile.renameTo(newFile)) {
                                throw new StorageException(-4304);
                            }
                        } catch (StorageException e) {
                            var message = e.getMessage();
                            Intrinsics.checkNotNull(message);
                            Log.e("SecureStorageSDK", message);
                        }

                    } else {
                        // A name that is listed but no longer exists throws -4304.
                        throw new StorageException(-4304);
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rethrows a checked exception without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
