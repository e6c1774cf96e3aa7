package app.queue;

import app.callback.Supplier;

public interface ValueSupplierQueue extends Supplier {

    @Override
    Object get();
}
