/*
 * Callback handing over a ServerResponse with a raw list of errors.
 */
package app.listeners;

import app.network.ServerResponse;

import java.util.List;

public interface ResponseCallback {
    void onResult(ServerResponse response, List errors);
}
