/*
 * Function reference that adds arity and flags to CallableReference and compares by all of its
 * identifying data.
 */
package melreza;

import strings.StringTable;

public abstract class FunctionReference extends CallableReference implements FunctionWithArity, kotlin.reflect.KFunction {

    private final int arity;
    private final int flags;

    public FunctionReference(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        // The lowest flag bit marks a top-level function and the remaining bits are kept shifted
        // down: flags 3 gives top-level true and stored flags 1.
        super(receiver, owner, name, signature, (flags & 1) == 1);
        this.arity = arity;
        this.flags = flags >> 1;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    protected kotlin.reflect.KCallable computeReflected() {
        return Reflection.function(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FunctionReference) {
            FunctionReference f = (FunctionReference) obj;

            return getName().equals(f.getName()) &&
                    getSignature().equals(f.getSignature()) &&
                    flags == f.flags &&
                    arity == f.arity &&
                    Intrinsics.areEqual(getBoundReceiver(), f.getBoundReceiver()) &&
                    Intrinsics.areEqual(getOwner(), f.getOwner());
        }
        if (obj instanceof kotlin.reflect.KFunction) {
            // For any other KFunction, that object decides whether it equals this reference's
            // reflected form.
            return obj.equals(getReflected());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes only owner, name and signature. References equal by the first equals branch share
        // all three, so their hashes agree. A null owner adds 0.
        return ((getOwner() == null? 0 : getOwner().hashCode() * 31) + getName().hashCode()) * 31 + getSignature().hashCode();
    }

    @Override
    public String toString() {
        kotlin.reflect.KCallable reflected = getReflected();
        // With the default ReflectionFactory the reflected form is this same object, so the
        // fallback text is used.
        if (reflected != this) {
            return reflected.toString();
        }
        else {
            return StringTable.get(701).equals(getName())
                    ? "constructor (Kotlin reflection is not available)"
                    : "function " + getName() + " (Kotlin reflection is not available)";
        }
    }
}
