package app.base2;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class BasePresenter<V extends PresenterView>
        implements Presenter {

    private final CompositeDisposable stopDisposables = new CompositeDisposable();
    private final CompositeDisposable pauseDisposables = new CompositeDisposable();
    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * With pause true, the event is released on the next pause(). Otherwise it is kept until
     * stop().
     */
    protected void addDisposable(Disposable re, boolean pause) {
        if (pause) {
            pauseDisposables.add(re);
        } else {
            stopDisposables.add(re);
        }
    }

    protected void addStopDisposable(Disposable re) {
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
