/*
 * Output callback that also receives a notice when the output closes.
 */
package app.camera;

import cameracore.OutputCallback;

public interface SurfaceOutputListener extends OutputCallback {
    void onClosed();
}
