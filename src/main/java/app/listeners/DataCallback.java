/*
 * Callback with a success flag plus raw lists of data and errors.
 */
package app.listeners;

import java.util.List;

public interface DataCallback {
    void onResult(boolean success, List data, List errors);
}
