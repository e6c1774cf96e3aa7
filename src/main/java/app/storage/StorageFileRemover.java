/*
 * Deletes one stored file from the app's no-backup files directory after checking its name and
 * that an entry for it exists. It throws StorageException code -4304 when no entry exists. It
 * throws -4300 when deletion fails or any other exception occurs. StorageExceptions raised inside
 * pass through unchanged.
 */
package app.storage;

import android.content.Context;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import secure.storage.StorageException;
import strings.StringTable;

public final class StorageFileRemover {
    // Deletes a subfile given its filename
    public static void deleteFile(String filename, Context context) {
        try {
            Intrinsics.checkNotNullParameter(filename, StringTable.get(456));
            Intrinsics.checkNotNullParameter(context, "context");
            try {
                StorageValidator.validateIdentifier(filename);

                // Check if file entry exists
                if (!StorageFiles.hasFileEntry(filename, context)) {
                    throw new StorageException(-4304);
                }

                // Construct and delete file
                String filePath = context.getNoBackupFilesDir().getAbsolutePath() + "/" + StorageFiles.prefixedName(filename);
                File file = new File(filePath);

                // File.delete returns false instead of throwing when the file could not be
                // removed.
                if (!file.delete()) {
                    throw new StorageException(-4300);
                }

            } catch (StorageException e) {
                throw e;
            } catch (Exception e) {
                throw new StorageException(-4300, e);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
