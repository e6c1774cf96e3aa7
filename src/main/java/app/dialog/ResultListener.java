/*
 * Callback that receives a single String result.
 */
package app.dialog;

public interface ResultListener {
    void onResult(String value);
}
