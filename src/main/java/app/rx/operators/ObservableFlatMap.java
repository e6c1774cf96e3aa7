/*
 * Turns a single-value source into an Observable: when the single succeeds, its value goes through
 * the mapper to get an inner ObservableSource, and that source's items, completion and error are
 * relayed downstream. One FlatMapObserver object serves as observer of both sources and as the
 * Disposable handed downstream. Its AtomicReference holds whichever upstream is current: first the
 * single's Disposable, then the inner source's. An error from either source, a mapper failure or a
 * null mapper result ends the stream with onError.
 */
package app.rx.operators;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.functions.Function;

import strings.StringTable;

public final class ObservableFlatMap extends Observable {

    final SingleSource source;
    final Function mapper;

    public ObservableFlatMap(
            SingleSource sourceIn,
            Function mapperIn
    ) {
        source = sourceIn;
        mapper = mapperIn;
    }

    @Override
    protected void subscribeActual(Observer downstream) {
        // Downstream receives this observer as its Disposable before the single is subscribed, so
        // a dispose at any point reaches whichever upstream is held at that moment.
        FlatMapObserver flatMapObserver = new FlatMapObserver(downstream, mapper);
        downstream.onSubscribe(flatMapObserver);
        source.subscribe(flatMapObserver);
    }

    /** Maps the single result to an inner source and forwards that source's events downstream. */
    static final class FlatMapObserver extends AtomicReference implements Observer, SingleObserver, Disposable {

        final Observer downstream;
        final Function mapper;

        FlatMapObserver(
                Observer downstreamIn,
                Function mapperIn
        ) {
            downstream = downstreamIn;
            mapper     = mapperIn;
        }

        @Override
        public void onError(Throwable err) {
            downstream.onError(err);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // DisposableHelper.replace stores the new upstream without disposing the old one,
            // since the single is already finished when the inner source subscribes; if this
            // observer was disposed already, the incoming Disposable is disposed at once.
            DisposableHelper.replace(this, disposable);
        }

        @Override
        public void onSuccess(Object item) {
            ObservableSource nextSource;
            try {
                Object next = mapper.apply(item);
                // A null mapper result becomes a NullPointerException here, and a result that is
                // not an ObservableSource fails the cast below; both are caught and sent
                // downstream as onError.
                Objects.requireNonNull(
                        next,
                        StringTable.get(686));
                nextSource = (ObservableSource)next;
            }
            catch (Throwable t) {
                // Fatal errors are rethrown by Exceptions.throwIfFatal; every other failure ends
                // the stream through onError.
                Exceptions.throwIfFatal(t);
                downstream.onError(t);
                return;
            }
            // If downstream disposed while the mapper ran, the inner source is never subscribed.
            if (!isDisposed()) {
                nextSource.subscribe(this);
            }
        }

        @Override
        public void onComplete() {
            // A single only reports success or error, so onComplete and onNext here come from the
            // inner source alone.
            downstream.onComplete();
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public void onNext(Object item) {
            downstream.onNext(item);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed((Disposable)get());
        }
    }

}
