package melreza;

/**
 * Functions that report their parameter count; getFunctionArity prefers this over interface
 * checks.
 */
public interface FunctionWithArity extends A5.c_2 {
    int getArity();
}
