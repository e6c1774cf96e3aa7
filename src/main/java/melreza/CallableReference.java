/*
 * Base for references to callables, holding the receiver, owner class, name and signature they
 * were built with. The subclass computes the reflected form on first request and this class caches
 * it. getOwner turns the owner class into a package or class reference through Reflection.
 */
package melreza;

import java.io.Serializable;

public abstract class CallableReference implements kotlin.reflect.KCallable, Serializable {

    protected final Object boundReceiver;
    private final Class owner;
    private final String name;
    private final String signature;
    private final boolean isTopLevel;

    /**
     * A single shared object that can mark the absence of a receiver, distinct from a null
     * receiver.
     */
    public static final Object NO_RECEIVER = NoReceiver.INSTANCE;
    /**
     * Transient, so after deserialization the cache is empty and getReflected computes the value
     * again.
     */
    private transient kotlin.reflect.KCallable reflected;

    private static class NoReceiver implements Serializable {
        private static final NoReceiver INSTANCE = new NoReceiver();
    }

    protected CallableReference(Object boundReceiver, Class owner, String name, String signature, boolean isTopLevel) {
        this.boundReceiver = boundReceiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.isTopLevel = isTopLevel;
    }

    public kotlin.reflect.KCallable getReflected() {
        kotlin.reflect.KCallable result = this.reflected;
        if (result == null) {
            result = this.reflected = this.computeReflected();
        }

        return result;
    }

    protected abstract kotlin.reflect.KCallable computeReflected();

    public Object getBoundReceiver() {
        return this.boundReceiver;
    }

    public String getName() {
        return this.name;
    }

    public kotlin.reflect.KDeclarationContainer getOwner() {
        Class owner = this.owner;
        return owner == null ? null : (this.isTopLevel ? Reflection.packageReference(owner) : Reflection.classReference(owner));
    }

    public String getSignature() {
        return this.signature;
    }
}
