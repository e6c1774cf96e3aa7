/*
 * Base for lambda objects that stores the arity and builds toString through Reflection; a null
 * rendering is rejected with a NullPointerException.
 */
package melreza;

import java.io.Serializable;

import strings.StringTable;

public abstract class Lambda implements FunctionWithArity, Serializable {
    private final int arity;

    public Lambda(int arity) {
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        String renderLambdaToString = Reflection.renderLambdaToString(this);
        Intrinsics.checkNotNullExpressionValue(renderLambdaToString, StringTable.get(749));

        return renderLambdaToString;
    }
}
