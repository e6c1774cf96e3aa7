/*
 * Bridges a ValueHandler callback to an RxJava SingleEmitter. handle casts its argument to
 * Boolean, completes the Single with it, and returns Unit to fit Kotlin function types.
 */
package solleza;

import kotlin.Unit;

import io.reactivex.rxjava3.core.SingleEmitter;

import functional.ValueHandler;

import melreza.Lambda;

final class EmitterAdapter
extends Lambda
implements ValueHandler {
    final SingleEmitter emitter;

    EmitterAdapter(SingleEmitter emitter) {
        super(1);
        this.emitter = emitter;
    }

    public final void emit(boolean bl) {
        this.emitter.onSuccess(bl);
    }

    @Override
    public Object handle(Object object) {
        // A non-Boolean argument throws ClassCastException, and a null one fails when it is
        // unboxed for emit.
        this.emit((Boolean)object);
        return Unit.INSTANCE;
    }
}
