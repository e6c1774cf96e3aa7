package app.rx;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Receives the subscription handle, an error or completion.
 */
public interface CompletionListener {
    void onSubscribe(Disposable s);
    void onError(Throwable t);
    /**
     * There is no value callback; only termination is reported, as an error or completion.
     */
    void onComplete();
}
