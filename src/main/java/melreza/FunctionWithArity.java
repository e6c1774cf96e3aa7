/*
 * Kotlin function type that reports how many parameters it takes.
 */
package melreza;

public interface FunctionWithArity extends kotlin.Function {
    int getArity();
}
