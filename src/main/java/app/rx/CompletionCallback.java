package app.rx;

import app.result.ResultEvent;

/**
 * It has the same three callbacks as CompletionListener but is a separate type.
 */
public interface CompletionCallback {
    void onSubscribe(ResultEvent d);
    void onError(Throwable e);
    void onComplete();
}
