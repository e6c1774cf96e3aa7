/*
 * STAND-IN for the absent camera-library callback of this name (SurfaceOutputListener extends
 * it); callers use no member of it.
 */
package cameracore;

public interface OutputCallback {
}
