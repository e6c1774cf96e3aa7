package state;

import state.base.AbstractSlot;

/**
 * ConflatedStateHolder casts the result of getSlots() to an array of this type.
 */
abstract class AbstractStateSlot extends AbstractSlot {

    /**
     * Tells the slot's collector that a new value is waiting.
     */
    abstract void makePending();
}
