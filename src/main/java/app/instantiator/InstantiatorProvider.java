package app.instantiator;

import q6.a_2;

/**
 * Implementations supply an instantiator object for each requested class.
 */
public interface InstantiatorProvider {
    /**
     * @param clazz The class of the desired instantiator.
     */
    a_2 newInstantiatorOf(Class<?> clazz);
}
