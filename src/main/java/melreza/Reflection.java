package melreza;

import strings.StringTable;

public abstract class Reflection {

    private static final ReflectionFactory factory;

    public static S5.d_2 function(FunctionReference f) {
        return factory.function(f);
    }

    public static S5.b_2 classReference(Class jClass) {
        return factory.classReference(jClass);
    }

    public static S5.c_2 packageReference(Class jClass) {
        // Every package reference gets the same module name.
        return factory.packageReference(jClass, StringTable.get(430));
    }

    public static String renderLambdaToString(Lambda lambda) {
        return factory.renderLambdaToString(lambda);
    }

    static {
        // Only these four failures fall back to the plain ReflectionFactory; any other throwable
        // escapes class initialization.
        ReflectionFactory factoryInstance = null;
        try {
            factoryInstance = (ReflectionFactory) Class.forName(StringTable.get(429))
                    .newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            //Do nothing
        }
        factory = factoryInstance != null ? factoryInstance : new ReflectionFactory();
    }

    private static final S5.b_2[] EMPTY_ARRAY = new S5.b_2[0];
}
