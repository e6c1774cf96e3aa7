package storage;

/**
 * Base of the stores that keep their values in an SDK Storage.
 */
public abstract class BaseStorageAccess {
}
