package state;

import state.base.AbstractSlot;

/**
 * ConflatedStateHolder casts the result of getSlots() to an array of this type.
 */
abstract class AbstractStateSlot extends AbstractSlot {
}
