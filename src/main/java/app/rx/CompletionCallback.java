/*
 * Callback contract receiving a subscription handle and either an error or completion.
 */
package app.rx;

import io.reactivex.rxjava3.disposables.Disposable;

public interface CompletionCallback {
    void onSubscribe(Disposable d);
    void onError(Throwable e);
    void onComplete();
}
