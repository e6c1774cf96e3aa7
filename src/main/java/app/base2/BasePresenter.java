package app.base2;

import app.events.ResultEvent;
import app.events.ResultEventSet;

public abstract class BasePresenter
        implements Presenter {

    private final ResultEventSet stopDisposables = new ResultEventSet();
    private final ResultEventSet pauseDisposables = new ResultEventSet();
    protected PresenterView view;

    public BasePresenter(PresenterView view) {
        this.view = view;
    }

    /**
     * With pause true, the event is released on the next pause(). Otherwise it is kept until
     * stop().
     */
    protected void addDisposable(ResultEvent re, boolean pause) {
        if (pause) {
            pauseDisposables.add(re);
        } else {
            stopDisposables.add(re);
        }
    }

    protected void addStopDisposable(ResultEvent re) {
        addDisposable(re, false);
    }

    @Override
    public void pause() {
        // Only the pause set is cleared, so stop-scoped events outlive pause and resume.
        pauseDisposables.clear();
    }

    @Override
    public void resume() {
        // No-op by default; subclasses may override.
    }

    @Override
    public void start() {
        // No-op by default; subclasses may override.
    }

    @Override
    public void stop() {
        // Only the stop set is cleared here. Pause-scoped events are released by pause().
        stopDisposables.clear();
    }

}
