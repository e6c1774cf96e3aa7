/*
 * Finds and reads stored entry files in the app's no-backup directory, where each file name is the
 * fixed prefix followed by the entry name. hasStoredFile and hasFileEntry both scan that directory
 * for the prefixed name; hasStoredFile also requires a minimum file size. readFile returns the
 * whole file as a UTF-8 string.
 */
package app.storage;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import secure.storage.StorageException;
import strings.StringTable;

public abstract class StorageFiles {

    /**
     * Prefix of the stored file names
     */
    public static final String filePrefix;

    static {
        // The prefix is built from a fixed byte table and decoded with the platform default
        // charset.
        String str;
        byte[] bytes = new byte[4];
        int[] values = new int[]{86, 68, 83, 95};

        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) values[i];
        }

        str = new String(bytes);

        filePrefix = str;
    }

    /**
     * Adds no separator: the result is the prefix directly followed by the name.
     */
    public static String prefixedName(String name) {
        return filePrefix + name;
    }

    public static boolean hasStoredFile(String name, Context context) {
        boolean existsFile;
        Intrinsics.checkNotNullParameter(context, StringTable.get(431));

        // listFiles returns null when the directory cannot be read; that case, like an empty
        // directory, means no file.
        File[] files = context.getNoBackupFilesDir().listFiles();
        if (files != null && !(files.length == 0)) {
            int length = files.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    existsFile = false;
                    break;
                }
                File element = files[i];
                String formattedName = prefixedName(name);
                // Compares the file size in bytes with the character length of the version
                // constant, so a shorter file counts as absent.
                boolean matches = element.exists() && Intrinsics.areEqual(element.getName(), formattedName) && element.length() >= StorageConstants2.storageVersion0003.length();
                if (matches) {
                    existsFile = true;
                    break;
                }
                i++;
            }
            return existsFile;
        }
        return false;
    }

    public static boolean hasFileEntry(String fileName, Context context) {

        Intrinsics.checkNotNullParameter(context, StringTable.get(432));

        // Unlike hasStoredFile, only the name is checked here, so an empty file still counts.
        String[] files = context.getNoBackupFilesDir().list();
        if (files != null && !(files.length == 0)) {
            for (String element : files) {
                if (Intrinsics.areEqual(element, prefixedName(fileName))) {
                    return true;
                }

            }
            return false;
        }
        return false;
    }

    /**
     * Reads in 1024-byte chunks into memory and decodes the whole file as UTF-8. A missing file or
     * read error becomes StorageException -4305, with the cause attached.
     */
    public static String readFile(String str, Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, StringTable.get(433));

            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buf = new byte[1024];
                FileInputStream streamIn = new FileInputStream(new File(context.getNoBackupFilesDir(), prefixedName(str)));
                String content;

                try {
                    while (true) {
                        int read = streamIn.read(buf);
                        if (read == -1) {
                            break;
                        }
                        bos.write(buf, 0, read);
                    }
                    byte[] bArr = bos.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(bArr, "bos.toByteArray()");
                    content = new String(bArr, Charsets.UTF_8);
                } catch (Throwable t) {
                    // closeFinally closes the stream and attaches any close failure to t as
                    // suppressed before t is rethrown.
                    CloseableKt.closeFinally(streamIn, t);
                    throw t;
                }

                CloseableKt.closeFinally(streamIn, null);
                return content;
            } catch (Exception e) {
                throw new StorageException(-4305, e);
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
