package solleza;

import kotlincore.Unit;

import app.rx.m_2;

import functional.ValueHandler;

import melreza.Lambda;

/**
 * Adapts ValueHandler to the emitter. handle casts to Boolean, so any other argument throws.
 */
final class EmitterAdapter
extends Lambda
implements ValueHandler {
    final m_2 emitter;

    EmitterAdapter(m_2 emitter) {
        super(1);
        this.emitter = emitter;
    }

    public final void emit(boolean bl) {
        this.emitter.c(bl);
    }

    @Override
    public Object handle(Object object) {
        this.emit((Boolean)object);
        return Unit.INSTANCE;
    }
}
