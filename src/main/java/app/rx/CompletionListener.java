package app.rx;

import app.result.ResultEvent;

/**
 * Receives the subscription handle, an error or completion.
 */
public interface CompletionListener {
    void onSubscribe(ResultEvent s);
    void onError(Throwable t);
    /**
     * There is no value callback; only termination is reported, as an error or completion.
     */
    void onComplete();
}
