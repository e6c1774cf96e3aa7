package app.base2;

/**
 * Lifecycle hooks that the hosting screen forwards to its presenter.
 */
public interface Presenter {

    void resume();

    void pause();

    void start();

    void stop();

}
