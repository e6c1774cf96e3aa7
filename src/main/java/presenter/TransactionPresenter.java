package presenter;

import app.device.ActivationCodeStore;
import app.errors.BlockedTanException;
import app.errors.ServerErrorException;
import app.errors.TimeoutTanException;
import app.message.MessageFactories;
import app.message.MessageFactory;
import parser.TransactionParser;
import app.scanner.PlayStoreFragment;
import app.transaction.TransactionFragment;

import com.aldano.photoTan.mvp.model.MessageContentModel;
import com.aldano.photoTan.mvp.model.TransactionModel;

import app.rx.l_2;

import i5.b_2;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;
import sdk.obneza.vasco.com.dpappsframework.core.DPApplicationContext;
import sdk.obneza.vasco.com.dpappsframework.core.obneza.ObnezaHolder;

import strings.StringTable;

public class TransactionPresenter implements Presenter {

    PlayStoreFragment view;

    /*
        Core
     */

    private void loadTransaction(MessageContentModel content) {
        // Fetch results go to showTransaction; any failure is shown as a generic server error.
        l_2.o(content)
                .q(y5.a_2.b())
                .p(TransactionPresenter::fetchTransaction)
                .q(g5.b_2.e())
                .t(this::showTransaction, this::showLicenseError);
    }

    private static MessageContentModel parseMessage(String message) throws DPAPPSFrameworkException {
        MessageFactory factory = MessageFactories.create();
        MessageContentModel content;
        try {
            content = factory.createPlain(message);
        } catch (ServerErrorException e) {
            throw new TimeoutTanException();
        }

        MessageContentModel.MessageType type = content.getMessageType();
        if (type == MessageContentModel.MessageType.TransactionMessageType)
            return content;

        // Types other than transaction and license activation are server errors.
        if (type != MessageContentModel.MessageType.LicenseActivationMessageType)
            throw new ServerErrorException();

        // License activation content never returns. It ends as BlockedTanException when its serial
        // matches the value read from the obneza holder, otherwise as TimeoutTanException,
        // including when the serial is null.
        String token = content.getSerialNumber();
        if (token == null) {
            throw new TimeoutTanException();
        }

        ObnezaHolder holder = DPApplicationContext.k().i();
        String obnezaKey = StringTable.get(3223);
        // Uses the first entry returned for obnezaKey.
        String groupId = (String) holder.p(obnezaKey).get(0);

        if (token.equals(holder.n(obnezaKey, groupId).k().d())) {
            throw new BlockedTanException();
        }

        throw new TimeoutTanException();
    }

    private static TransactionModel fetchTransaction(MessageContentModel content) throws DPAPPSFrameworkException {
        return TransactionParser.getInstance().parse(content);
    }

    /*
        Sinks
     */

    private void showTransaction(TransactionModel transaction) {
        view.showLoading();
        // A security version above 0 shows the rate dialog instead of the summary.
        if (transaction.getAppSecurityVersion() > 0)
            view.showRateDialog();
        else
            showSummary(transaction);
    }

    private void showLicenseError(Throwable throwable) {
        view.showLoading();
        // The actual throwable is not shown; every fetch failure gets the same server-error
        // dialog.
        ErrorDialogs.showErrorDialog(new ServerErrorException(), view);
    }

    private void onDone(b_2 result) {
        view.hideLoading();
    }

    private void showThrowableError(Throwable throwable) {
        view.showLoading();
        ErrorDialogs.showErrorDialog(throwable, view);
    }

    /*
        Flow
     */

    private void routeMessage(MessageContentModel content) {
        MessageContentModel.MessageType type = content.getMessageType();
        if (type == MessageContentModel.MessageType.TransactionMessageType)
            loadTransaction(content);
        else {
            view.showLoading();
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
        // Stored before parsing, so the message is kept even when parsing fails.
        ActivationCodeStore.getInstance().writeValue(ActivationCodeStore.volatileActivationCodeKey, message);

        l_2.<String>o(message)
                .q(y5.a_2.b())
                .p(TransactionPresenter::parseMessage)
                .q(g5.b_2.e())
                .h(this::onDone)
                .t(this::routeMessage, this::showThrowableError);
    }

    /*
        Setters
     */

    public void setView(PlayStoreFragment view) {
        this.view = view;
    }
}
