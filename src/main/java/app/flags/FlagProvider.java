/*
 * Creates a StorageFlag on the first getInstance call and returns that same Flag afterwards.
 */
package app.flags;

public abstract class FlagProvider {
    private static Flag instance;

    public static Flag getInstance() {
        if (instance == null) instance = new StorageFlag();
        return instance;
    }
}
