package app.storage;

import secure.storage.StorageException;

public final class ErrorThrower {
    /**
     * Throws a StorageException with code -4300 whose cause carries a message ending in the given status code.
     *
     * @param errorCode The status code appended to the message.
     */
    public static void throwStorageError(int errorCode) {
        // This method never returns normally, so callers can rely on it to leave the current
        // method.
        try {
            String errorMessage;

            // The message prefix is rebuilt from a fixed table on every call. The status is
            // appended in decimal, so status 7 gives a message ending in "7".
            byte[] messageBytes = new byte[19];
            int[] encodedValues = {68, 106, 113, 97, 113, 102, 98, 102, 35, 85, 73, 59, 39, 99, 119, 120, 122, 94, 35};
            for (int i = 0; i < 19; i++) {
                messageBytes[i] = (byte) (encodedValues[i] + 5 ^ i);
            }
            errorMessage = new String(messageBytes);

            // The exception code is always -4300. The status appears only in the cause's message.
            throw new StorageException(-4300, new Throwable(errorMessage + errorCode));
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
