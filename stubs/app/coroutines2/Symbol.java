/*
 * STAND-IN for the absent coroutines-library marker of this name: a named object compared by
 * identity.
 */
package app.coroutines2;

public final class Symbol {
    public final String symbol;

    public Symbol(String symbol) {
        this.symbol = symbol;
    }
}
