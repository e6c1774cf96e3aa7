/*
 * STAND-IN for the absent flow-library base of this name: a shared state's collector slots
 * (none until a collector takes one; no caller here does).
 */
package state.base;

public abstract class AbstractStateBase {
    private AbstractSlot[] slots;

    protected final AbstractSlot[] getSlots() {
        return slots;
    }
}
