/*
 * STAND-IN for the absent callback type of this name (the no-op callback of the Rx copy in
 * app/rx/functions implements it); callers use no member of it.
 */
package app.callback;

public interface Callback {
}
