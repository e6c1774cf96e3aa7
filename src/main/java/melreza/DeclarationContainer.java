package melreza;

/**
 * Container of declarations backed by a Java class.
 */
public interface DeclarationContainer extends S5.c_2 {
    Class getJClass();
}
