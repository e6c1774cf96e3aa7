package mvp;

import com.aldano.photoTan.business.exception.base.ResponseStatusLocalizedException;

import io.reactivex.rxjava3.disposables.Disposable;

import network.auth.AuthenticateApi;

/**
 * Presenter that authenticates through authenticateApi; a failed authentication goes to
 * handleAuthenticationResult, any other error to the view.
 */
public abstract class BasePresenter<V extends MvpView> extends app.base2.BasePresenter<V> {

    protected final AuthenticateApi authenticateApi;

    public BasePresenter(V view, AuthenticateApi authenticateApi) {
        super(view);
        this.authenticateApi = authenticateApi;
    }

    protected void addDisposable(Disposable disposable) {
        addStopDisposable(disposable);
    }

    protected void handleError(Throwable error) {
        if (error instanceof ResponseStatusLocalizedException) {
            handleAuthenticationResult((ResponseStatusLocalizedException) error);
        } else {
            view.showError(error);
        }
    }

    protected void handleAuthenticationResult(ResponseStatusLocalizedException error) {
        view.showError(error);
    }
}
