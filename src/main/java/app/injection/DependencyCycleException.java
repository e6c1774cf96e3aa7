/*
 * Dependency exception whose message is a looked-up text followed by the list's elements in
 * Arrays.toString form; the list itself is kept in a field.
 */
package app.injection;

import com.google.firebase.components.DependencyException;

import java.util.Arrays;
import java.util.List;

import strings.StringTable;

public class DependencyCycleException extends DependencyException {
    private final List items;

    public DependencyCycleException(List list) {
        super(StringTable.get(3455) + Arrays.toString(list.toArray()));
        this.items = list;
    }
}
