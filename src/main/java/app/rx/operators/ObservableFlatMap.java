package app.rx.operators;

import app.rx.h_2;
import app.rx.i_2;
import app.rx.j_2;
import app.rx.n_2;
import app.rx.p_2;

import i5.b_2;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import app.callback.e_2;

import strings.StringTable;

/**
 * Maps the source's single result to another source, relaying that source's events downstream.
 */
public final class ObservableFlatMap extends h_2 {

    final p_2 source;
    final e_2 mapper;

    public ObservableFlatMap(
            p_2 sourceIn,
            e_2 mapperIn
    ) {
        source = sourceIn;
        mapper = mapperIn;
    }

    @Override
    protected void A(j_2 downstream) {
        FlatMapObserver flatMapObserver = new FlatMapObserver(downstream, mapper);
        // Downstream receives the observer before the source is subscribed, so it can dispose
        // before any event arrives.
        downstream.b(flatMapObserver);
        source.b(flatMapObserver);
    }

    /** Maps the single result to an inner source and forwards that source's events downstream. */
    static final class FlatMapObserver extends AtomicReference implements j_2, n_2, b_2 {

        final j_2 downstream;
        final e_2 mapper;

        FlatMapObserver(
                j_2 downstreamIn,
                e_2 mapperIn
        ) {
            downstream = downstreamIn;
            mapper     = mapperIn;
        }

        @Override
        public void a(Throwable err) {
            downstream.a(err);
        }

        @Override
        public void b(b_2 disposable) {
            // The observer itself is the reference that holds the current upstream disposable.
            l5.a_2.replace(this, disposable);
        }

        @Override
        public void c(Object item) {
            i_2 nextSource;
            try {
                // A null mapper result becomes an error sent downstream instead.
                Object next = mapper.apply(item);
                Objects.requireNonNull(
                        next,
                        StringTable.get(686));
                nextSource = (i_2)next;
            }
            catch (Throwable t) {
                j5.b_2.b(t);
                downstream.a(t);
                // On failure the inner source is never subscribed.
                return;
            }
            // Skips subscribing when disposal happened during mapping.
            if (!isDisposed()) {
                // Subscribes this same observer, so inner events reach downstream.
                nextSource.a(this);
            }
        }

        @Override
        public void d() {
            downstream.d();
        }

        @Override
        public void dispose() {
            l5.a_2.dispose(this);
        }

        @Override
        public void h(Object item) {
            downstream.h(item);
        }

        @Override
        public boolean isDisposed() {
            // Disposed state follows the reference held in this object.
            return l5.a_2.isDisposed((b_2)get());
        }
    }

}
