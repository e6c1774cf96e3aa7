package app.instantiator;

import org.objenesis.instantiator.ObjectInstantiator;

/**
 * Implementations supply an instantiator object for each requested class.
 */
public interface InstantiatorProvider {
    /**
     * @param clazz The class of the desired instantiator.
     */
    ObjectInstantiator newInstantiatorOf(Class<?> clazz);
}
