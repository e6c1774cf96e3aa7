/*
 * STAND-IN for the absent coroutines-library type of this name (one saved frame that SuspendFrame
 * keeps); callers use no member of it.
 */
package app.coroutines.core;

public interface Frame {
}
