/*
 * Keeps one current value and, on each change, marks every subscriber slot as pending. Writers
 * swap the value under the object's lock; the sequence counter is odd while a writer walks the
 * slots, so a concurrent writer only bumps it, and the walker then runs another round of
 * notification for that write.
 */
package state;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import strings.StringTable;

import state.base.AbstractSlot;
import state.base.AbstractStateBase;
import state.base.NullValue;

final class ConflatedStateHolder extends AbstractStateBase implements Settable {
    private static final AtomicReferenceFieldUpdater STATE_UPDATER;
    private volatile Object _state;
    private int sequence;

    // An odd sequence means another caller is already walking the slots
    private final boolean compareAndSet(final Object expect, final Object update) {
        int curSequence;
        AbstractSlot[] slots;
        synchronized(this) {
            final Object value = STATE_UPDATER.get(this);
            // A null expect skips this check, which is how setValue makes the write unconditional;
            // areEqual is null-safe, and an unchanged value returns without notifying.
            if(expect != null && !Intrinsics.areEqual(value, expect)) {
                return false;
            }
            if(Intrinsics.areEqual(value, update)) {
                return true;
            }
            STATE_UPDATER.set(this, update);
            curSequence = this.sequence;
            // Example: sequence 0, writer A makes it 1 and notifies; writer B then finds 1, stores
            // its value, sets 3 and returns; A sees 3 instead of 1, notifies again with fresh
            // slots, then sees 3 unchanged and sets 4.
            if((curSequence & 1) != 0) {
                this.sequence = curSequence + 2;
                return true;
            }
            curSequence = curSequence + 1;
            this.sequence = curSequence;
            slots = this.getSlots();
        }
        while(true) {
            final AbstractStateSlot[] stateSlots = (AbstractStateSlot[]) slots;
            if(stateSlots != null) {
                for(final AbstractStateSlot slot : stateSlots) {
                    if(slot != null) {
                        slot.makePending();
                    }
                }
            }
            synchronized(this) {
                final int sequence = this.sequence;
                if(sequence == curSequence) {
                    this.sequence = curSequence + 1;
                    return true;
                }
                slots = this.getSlots();
                curSequence = sequence;
            }
        }
    }

    @Override
    public void setValue(Object newState) {
        Object nullState = newState == null ? NullValue.INSTANCE : newState;

        this.compareAndSet(null, nullState);
    }

    public ConflatedStateHolder(Object value) {
        this._state = value;
    }

    static {
        STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(ConflatedStateHolder.class, Object.class, StringTable.get(2840));
    }
}
