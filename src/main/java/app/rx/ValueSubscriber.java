package app.rx;

import app.result.ResultEvent;

/**
 * Receives the subscription handle, values, an error or completion.
 */
public interface ValueSubscriber {
    void onSubscribe(ResultEvent d);
    /**
     * Values arrive as untyped Object, so receivers must cast them.
     */
    void onNext(Object value);
    void onError(Throwable e);
    void onComplete();
}
