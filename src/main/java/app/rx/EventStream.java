/*
 * Base for event streams where each operator wraps the current stream in a new operator object. It
 * passes that object through the assembly hook and returns the result, so calls chain. The default
 * buffer size is set once, when the class loads.
 */
package app.rx;

import app.reactive.ReactivePlugins;

import app.rx.functions.EmptyCallbacks;

import app.rx.functions.Preconditions;

import app.rx.operators.StreamBuffer;

import app.rx.operators.StreamDebounce;

import app.rx.operators.ObservableDropItems;

import strings.StringTable;

public abstract class EventStream {
    static final int bufferSize;

    static {
        // Reads an integer system property keyed by a string-table entry, defaulting to 128;
        // Math.max turns zero or negative settings into 1.
        bufferSize = Math.max(1, Integer.getInteger(StringTable.getString(3518), 128));
    }
    public static int defaultBufferSize() {
        return bufferSize;
    }

    /**
     * Buffers with the configured default size, with ordered false and refCounted true.
     */
    public final EventStream withDefaultBuffer() {
        return withBuffer(defaultBufferSize(), false, true);
    }

    public final EventStream withBuffer(int batchSize, boolean ordered, boolean refCounted) {
        Preconditions.requirePositive(batchSize, StringTable.getString(3519));
        return ReactivePlugins.onObservableAssembly(new StreamBuffer(this, batchSize, refCounted, ordered, EmptyCallbacks.emptyAction, EmptyCallbacks.emptyConsumerOf()));
    }

    public final EventStream dropItems() {
        return ReactivePlugins.onObservableAssembly(new ObservableDropItems(this));
    }

    public final EventStream debounce() {
        return ReactivePlugins.onObservableAssembly(new StreamDebounce(this, null));
    }
}
