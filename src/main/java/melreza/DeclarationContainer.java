/*
 * Declaration container that also exposes the Java class it stands for.
 */
package melreza;

public interface DeclarationContainer extends kotlin.reflect.KDeclarationContainer {
    Class getJClass();
}
