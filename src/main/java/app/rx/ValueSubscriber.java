package app.rx;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Receives the subscription handle, values, an error or completion.
 */
public interface ValueSubscriber {
    void onSubscribe(Disposable d);
    /**
     * Values arrive as untyped Object, so receivers must cast them.
     */
    void onNext(Object value);
    void onError(Throwable e);
    void onComplete();
}
