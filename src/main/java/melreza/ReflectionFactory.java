/*
 * Default reflection support that builds lightweight references without full Kotlin reflection.
 */
package melreza;

import strings.StringTable;

public class ReflectionFactory {
    public kotlin.reflect.KFunction function(FunctionReference f) {
        // Returns the reference itself, which FunctionReference.toString detects in order to print
        // its fallback text.
        return f;
    }

    public kotlin.reflect.KClass classReference(Class jClass) {
        return new kotlin.jvm.internal.ClassReference(jClass);
    }

    public kotlin.reflect.KDeclarationContainer packageReference(Class jClass, String moduleName) {
        return new PackageReference(jClass, moduleName);
    }
    public String renderType(FunctionWithArity function) {
        // Takes the first interface the concrete class declares and drops its first 21 characters
        // when the text starts with the table prefix.
        String result = function.getClass().getGenericInterfaces()[0].toString();

        final String functionImplPrefix = StringTable.get(447);
        if (result.startsWith(functionImplPrefix)) {
            result = result.substring(21);
        }

        return result;
    }

    public String renderLambdaToString(Lambda lambda) {
        return renderType(lambda);
    }
}
