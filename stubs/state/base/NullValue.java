/*
 * STAND-IN for the absent flow-library marker of this name: what a state holds in place of null.
 */
package state.base;

public final class NullValue {
    public static final NullValue INSTANCE = new NullValue();

    private NullValue() {
    }
}
