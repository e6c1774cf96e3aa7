package viewmodel;

/**
 * The monitor CloseableRegistry synchronizes on.
 */
public class LockObject {
}
