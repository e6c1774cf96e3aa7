/*
 * Unchecked exception whose message is looked up in the string table at construction.
 */
package app.errors;

import strings.StringTable;

public class EmptyTanException extends RuntimeException {
    public EmptyTanException() {
        super(StringTable.get(3643));
    }
}
