package melreza;

import strings.StringTable;

public class ReflectionFactory {
    public S5.d_2 function(FunctionReference f) {
        return f;
    }

    public S5.b_2 classReference(Class jClass) {
        return new ClassReference(jClass);
    }

    public S5.c_2 packageReference(Class jClass, String moduleName) {
        return new PackageReference(jClass, moduleName);
    }
    public String renderType(FunctionWithArity function) {
        // Assumes the class declares at least one interface directly; otherwise index 0 throws.
        String result = function.getClass().getGenericInterfaces()[0].toString();

        final String functionImplPrefix = StringTable.get(447);
        if (result.startsWith(functionImplPrefix)) {
            // The cut is a fixed 21 characters, not the prefix length, so both change together.
            result = result.substring(21);
        }

        return result;
    }

    public String renderLambdaToString(Lambda lambda) {
        return renderType(lambda);
    }
}
