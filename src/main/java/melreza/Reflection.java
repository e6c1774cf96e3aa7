/*
 * Static entry point that forwards reflection requests to one factory, chosen when the class
 * initializes.
 */
package melreza;

import strings.StringTable;

public abstract class Reflection {

    private static final ReflectionFactory factory;

    public static kotlin.reflect.KFunction function(FunctionReference f) {
        return factory.function(f);
    }

    public static kotlin.reflect.KClass classReference(Class jClass) {
        return factory.classReference(jClass);
    }

    public static kotlin.reflect.KDeclarationContainer packageReference(Class jClass) {
        return factory.packageReference(jClass, StringTable.get(430));
    }

    public static String renderLambdaToString(Lambda lambda) {
        return factory.renderLambdaToString(lambda);
    }

    static {
        ReflectionFactory factoryInstance = null;
        try {
            // Tries to load a factory class named in the string table. If that class is missing,
            // inaccessible, not instantiable or not a ReflectionFactory, the default factory is
            // used. The choice stays fixed for the life of the class.
            factoryInstance = (ReflectionFactory) Class.forName(StringTable.get(429))
                    .newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            //Do nothing
        }
        factory = factoryInstance != null ? factoryInstance : new ReflectionFactory();
    }

    private static final kotlin.reflect.KClass[] EMPTY_ARRAY = new kotlin.reflect.KClass[0];
}
