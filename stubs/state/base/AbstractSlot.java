/*
 * STAND-IN for the absent flow-library base of this name: one collector's slot in a shared
 * state; callers use no member of it.
 */
package state.base;

public abstract class AbstractSlot {
}
