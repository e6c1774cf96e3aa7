/*
 * Handles a scanned transaction code: the raw message is stored, parsed off the main thread, and
 * transaction content is then mapped to a TransactionModel in a second io step before a rate
 * dialog or the summary fragment is shown. License activation and other content types never reach
 * mapping; they end as Blocked, Timeout or ServerError exceptions displayed through ErrorDialogs.
 * Loading is shown at subscription and hidden by the final sink of each path. setView must be
 * called before activate.
 */
package presenter;

import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import app.device.ActivationCodeStore;
import app.errors.BlockedTanException;
import app.errors.ServerErrorException;
import app.errors.TimeoutTanException;
import app.message.MessageFactories;
import app.message.MessageFactory;
import mapping.TransactionModelMapper;
import app.scanner.PlayStoreFragment;
import app.transaction.TransactionFragment;

import com.aldano.photoTan.mvp.model.MessageContentModel;
import com.aldano.photoTan.mvp.model.TransactionModel;

import io.reactivex.rxjava3.core.Single;


import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.ObnezaHolder;

import obneza.ObnezaManager;

public class TransactionPresenter implements Presenter {

    /**
     * Set by setView; every sink dereferences it on the main thread.
     */
    PlayStoreFragment view;

    /*
        Core
     */

    private void loadTransaction(MessageContentModel content) {
        // The error sink discards the cause, so any mapping failure shows the same
        // ServerErrorException dialog.
        Single.just(content)
                .observeOn(Schedulers.io())
                .map(TransactionPresenter::fetchTransaction)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showTransaction, this::showLicenseError);
    }

    private static MessageContentModel parseMessage(String message) throws DPAPPSFrameworkException {
        MessageFactory factory = MessageFactories.create();
        MessageContentModel content;
        try {
            content = factory.createPlain(message);
        } catch (ServerErrorException e) {
            // Only ServerErrorException from createPlain becomes TimeoutTanException; other
            // failures propagate unchanged to showThrowableError.
            throw new TimeoutTanException();
        }

        MessageContentModel.MessageType type = content.getMessageType();
        if (type == MessageContentModel.MessageType.TransactionMessageType)
            return content;

        // Content of any type other than transaction or license activation fails as
        // ServerErrorException.
        if (type != MessageContentModel.MessageType.LicenseActivationMessageType)
            throw new ServerErrorException();

        // License activation content never returns. It ends as BlockedTanException when its serial
        // matches the value read from the obneza holder, otherwise as TimeoutTanException,
        // including when the serial is null.
        String token = content.getSerialNumber();
        if (token == null) {
            throw new TimeoutTanException();
        }

        // The holder comes from the DPApplicationContext singleton and is read on the io thread.
        ObnezaHolder holder = DPApplicationContext.getInstance().getObnezaHolder();
        String obnezaKey = ObnezaManager.STORAGE_ID;
        // Uses the first entry returned for obnezaKey.
        String groupId = (String) holder.listGroupIds(obnezaKey).get(0);

        if (token.equals(holder.findObneza(obnezaKey, groupId).getProperties().getSerialNumber())) {
            throw new BlockedTanException();
        }

        throw new TimeoutTanException();
    }

    private static TransactionModel fetchTransaction(MessageContentModel content) throws DPAPPSFrameworkException {
        return TransactionModelMapper.getInstance().map(content);
    }

    /*
        Sinks
     */

    private void showTransaction(TransactionModel transaction) {
        view.hideLoading();
        // A positive app security version, such as 1, shows the rate dialog instead of the
        // summary; 0 or less attaches TransactionFragment.
        if (transaction.getAppSecurityVersion() > 0)
            view.showRateDialog();
        else
            showSummary(transaction);
    }

    private void showLicenseError(Throwable throwable) {
        view.hideLoading();
        ErrorDialogs.showErrorDialog(new ServerErrorException(), view);
    }

    /**
     * Runs at subscribe time on the thread calling activate, since the chain has no subscribeOn,
     * so loading shows before parsing starts.
     */
    private void onDone(Disposable result) {
        view.showLoading();
    }

    /**
     * Shows the actual throwable, unlike showLicenseError.
     */
    private void showThrowableError(Throwable throwable) {
        view.hideLoading();
        ErrorDialogs.showErrorDialog(throwable, view);
    }

    /*
        Flow
     */

    private void routeMessage(MessageContentModel content) {
        MessageContentModel.MessageType type = content.getMessageType();
        // Transaction content keeps the loading state while loadTransaction runs; any other type
        // hides it and shows a ServerErrorException dialog.
        if (type == MessageContentModel.MessageType.TransactionMessageType)
            loadTransaction(content);
        else {
            view.hideLoading();
            ErrorDialogs.showErrorDialog(new ServerErrorException(), view);
        }
    }

    private void showSummary(TransactionModel transaction) {
        view.attachFragment(TransactionFragment.newInstance(transaction));
    }

    /*
        Entry point
     */

    @Override
    public void activate(String message) {
        // The raw message is stored before parsing, so it is kept even when parsing later fails.
        ActivationCodeStore.getInstance().writeValue(ActivationCodeStore.volatileActivationCodeKey, message);

        Single.<String>just(message)
                .observeOn(Schedulers.io())
                .map(TransactionPresenter::parseMessage)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onDone)
                .subscribe(this::routeMessage, this::showThrowableError);
    }

    /*
        Setters
     */

    public void setView(PlayStoreFragment view) {
        this.view = view;
    }
}
