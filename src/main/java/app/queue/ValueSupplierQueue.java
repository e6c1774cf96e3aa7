/*
 * Narrows RxJava's Supplier so get returns Object without declaring Throwable.
 */
package app.queue;

import io.reactivex.rxjava3.functions.Supplier;

public interface ValueSupplierQueue extends Supplier {

    @Override
    Object get();
}
