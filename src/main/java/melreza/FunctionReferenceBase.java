/*
 * Abstract FunctionReference subclass that passes each constructor argument straight through.
 */
package melreza;

public abstract class FunctionReferenceBase extends FunctionReference {
    public FunctionReferenceBase(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
