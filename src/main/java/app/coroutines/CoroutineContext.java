package app.coroutines;

import functional.BinaryFunction;

/**
 * A set of elements indexed by key. A null context stands for the empty one, as
 * EmptyCoroutineContext.minusKey answers.
 */
public interface CoroutineContext {
    Element minusKey(Key key);

    Object fold(Object initial, BinaryFunction operation);

    interface Key {
    }

    interface Element extends CoroutineContext {
        Key getKey();

        final class DefaultImpls {
            private DefaultImpls() {
            }

            // An element without the given key is left as it is; removing its own key leaves nothing.
            public static Element minusKey(Element element, Key key) {
                return element.getKey() == key ? null : element;
            }

            public static Object fold(Element element, Object initial, BinaryFunction operation) {
                return operation.apply(initial, element);
            }
        }
    }
}
