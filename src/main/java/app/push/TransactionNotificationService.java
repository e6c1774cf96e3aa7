/*
 * Fetches the secure message behind push transactions and turns it into a TransactionModel
 * attached to each NotificationTransaction. Each request sends the activation's serial and
 * sequence numbers with an authorization value built from a looked-up prefix and the transaction's
 * token, and the response is paired with its transaction in a Map.Entry. processTransactions
 * handles a list and drops entries whose response fails the network checks, while
 * processSingleTransaction lets every failure reach the subscriber. The transaction objects are
 * modified in place and returned.
 */
package app.push;

import api.ApiClient;

import com.aldano.photoTan.business.exception.base.NetworkException;
import com.aldano.photoTan.business.exception.base.ResponseStatusNetworkException;

import device.ClientInfoBuilder;

import com.aldano.photoTan.mvp.model.ObnezaActivation;
import com.aldano.photoTan.mvp.model.MessageContentModel;
import com.aldano.photoTan.mvp.model.TransactionModel;
import com.aldano.photoTan.network.api.login.model.shared.ClientInfoHeader;
import com.aldano.photoTan.network.api.push.model.PushResponseStatus;
import com.aldano.photoTan.network.api.push.model.securemessage.SecureMessageRequest;
import com.aldano.photoTan.network.api.push.model.securemessage.SecureMessageResponse;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import network.ApiClientFactory;

import com.aldano.photoTan.business.exception.push.PushDataNetworkException;

import retrofit2.Response;

import mapping.TransactionModelMapper;

import app.message.MessageFactories;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import strings.StringTable;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;

public class TransactionNotificationService {
    private final ClientInfoBuilder clientInfoSource = new ClientInfoBuilder();
    private final ApiClient apiClient = ApiClientFactory.getInstance().getApiClient();

    private static Map.Entry pairWithResponse(NotificationTransaction notificationTransaction, Response response) {
        // The key is the transaction and the value the raw response, so later steps know which
        // transaction a response belongs to.
        return new AbstractMap.SimpleEntry(notificationTransaction, response);
    }

    private ClientInfoHeader buildClientInfo() {
        return new ClientInfoHeader(this.clientInfoSource.build());
    }

    /**
     * A message is returned only when the response succeeded, has a body and reports SUCCESS. A
     * failed or empty response throws PushDataNetworkException. Any other status throws
     * ResponseStatusNetworkException. Both carry the HTTP code.
     */
    private String extractMessage(Response response) {
        // Success needs three checks in this order: HTTP success, a non-null body, then a SUCCESS
        // status.
        if (response.isSuccessful() && response.body() != null) {
            PushResponseStatus pushResponseStatus = ((SecureMessageResponse) response.body()).getPushResponseStatus();
            if (pushResponseStatus == PushResponseStatus.SUCCESS) {
                return ((SecureMessageResponse) response.body()).getSecureMessage();
            }
            throw new ResponseStatusNetworkException(response.code(), pushResponseStatus);
        }
        throw new PushDataNetworkException(response.code());
    }

    private SecureMessageRequest buildSecureMessageRequest(ObnezaActivation obnezaActivation) {
        return new SecureMessageRequest(obnezaActivation.getSerialNumber(), obnezaActivation.getSequenceNumber());
    }

    private TransactionModel parseTransaction(String str) {
        try {
            MessageContentModel messageContentModel = MessageFactories.create().createRich(str);
            return TransactionModelMapper.getInstance().map(messageContentModel);
        } catch (Exception e) {
            // Any failure in parsing or mapping is wrapped in IllegalStateException with the
            // original exception as cause.
            throw new IllegalStateException(StringTable.get(671), e);
        }
    }

    /**
     * Only NetworkException counts as failure here; other exceptions propagate.
     */
    private boolean isSuccessful(Response response) {
        // Runs the full extraction just to test the response; the message is discarded and read
        // again by applyResponse.
        try {
            extractMessage(response);
            return true;
        } catch (NetworkException e) {
            return false;
        }
    }

    private Single activate(ObnezaActivation obnezaActivation, NotificationTransaction notificationTransaction) {
        // Only reorders the arguments for sendSecureMessageRequest.
        return sendSecureMessageRequest(notificationTransaction, obnezaActivation);
    }

    private boolean isSuccessfulEntry(Map.Entry entry) {
        return isSuccessful((Response) entry.getValue());
    }

    private NotificationTransaction applyResponse(Map.Entry entry) {
        // Reads the body without checks, relying on the filter in processTransactions having
        // already passed this entry.
        return attachTransactionModel((NotificationTransaction) entry.getKey(), ((SecureMessageResponse) ((Response) entry.getValue()).body()).getSecureMessage());
    }

    private String extractMessageFromEntry(Map.Entry entry) {
        return extractMessage((Response) entry.getValue());
    }

    private NotificationTransaction withTransactionModel(NotificationTransaction notificationTransaction, String str) {
        return attachTransactionModel(notificationTransaction, str);
    }

    private NotificationTransaction attachTransactionModel(NotificationTransaction notificationTransaction, String str) {
        // Mutates the given transaction; a parse failure throws before the model is set.
        notificationTransaction.setTransactionModel(parseTransaction(str));
        return notificationTransaction;
    }

    public Single sendSecureMessageRequest(final NotificationTransaction notificationTransaction, ObnezaActivation obnezaActivation) {
        // The request is built when this method is called; map pairs the response with this
        // transaction.
        return apiClient.fetchSecureMessage(buildClientInfo(), StringTable.get(672) + notificationTransaction.getAuthorizationToken(), buildSecureMessageRequest(obnezaActivation))
                .map(response -> pairWithResponse(notificationTransaction, (Response) response));
    }

    public Observable processTransactions(List list, ObnezaActivation obnezaActivation) {
        // Requests for all transactions run through flatMap, so results arrive in completion
        // order, not list order. Network failures are filtered out, but an error from a request
        // itself or from parsing ends the whole Observable.
        return Observable.fromIterable(list)
                .map(transaction -> activate(obnezaActivation, (NotificationTransaction) transaction))
                .flatMap(single -> ((Single) single).toObservable())
                .filter(entry -> isSuccessfulEntry((Map.Entry) entry))
                .map(entry -> applyResponse((Map.Entry) entry));
    }

    public Single processSingleTransaction(NotificationTransaction notificationTransaction, ObnezaActivation obnezaActivation) {
        // Unlike processTransactions, any failed check throws here and reaches the subscriber as
        // an error.
        return sendSecureMessageRequest(notificationTransaction, obnezaActivation)
                .map(entry -> extractMessageFromEntry((Map.Entry) entry))
                .map(message -> withTransactionModel(notificationTransaction, (String) message));
    }
}
