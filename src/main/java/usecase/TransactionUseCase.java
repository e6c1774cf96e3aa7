package usecase;

import api.ApiClient;

import app.device.NetworkConnectivityChecker;
import app.errors.EmptyTanException;

import com.aldano.photoTan.business.exception.base.ResponseStatusNetworkException;
import com.aldano.photoTan.business.exception.push.PushDataNetworkException;
import com.aldano.photoTan.mvp.model.ObnezaActivation;
import com.aldano.photoTan.network.api.login.model.shared.ClientInfoHeader;
import com.aldano.photoTan.network.api.push.model.PushResponseStatus;
import com.aldano.photoTan.network.api.push.model.confirm.ConfirmRequest;
import com.aldano.photoTan.network.api.push.model.confirm.ConfirmResponse;
import com.aldano.photoTan.network.api.push.model.reject.RejectRequest;
import com.aldano.photoTan.network.api.push.model.reject.RejectResponse;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import device.ClientInfoBuilder;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import network.ApiClientFactory;

import retrofit2.Response;

import strings.StringTable;

/**
 * Confirms (with the transaction's TAN) or rejects a pending push transaction at the backend,
 * authorized by the notification's token.
 */
public class TransactionUseCase {
    private final ClientInfoBuilder clientInfoSource = new ClientInfoBuilder();
    private final NetworkConnectivityChecker gateway;
    private final ApiClient apiClient;

    public TransactionUseCase(NetworkConnectivityChecker networkConnectivityChecker) {
        this.gateway = networkConnectivityChecker;
        this.apiClient = ApiClientFactory.getInstance().getApiClient();
    }

    private ClientInfoHeader buildClientInfo() {
        return new ClientInfoHeader(clientInfoSource.build());
    }

    private String authorization(NotificationTransaction transaction) {
        // Same authorization value as the secure-message request: prefix and the notification's token.
        return StringTable.get(672) + transaction.getAuthorizationToken();
    }

    private static Completable checkStatus(Response<?> response, PushResponseStatus status, PushResponseStatus expected) {
        if (status == PushResponseStatus.SUCCESS || status == expected) {
            return Completable.complete();
        }
        throw new ResponseStatusNetworkException(response.code(), status);
    }

    private static Completable checkConfirmResponse(Response<ConfirmResponse> response) {
        if (!response.isSuccessful() || response.body() == null) {
            throw new PushDataNetworkException(response.code());
        }
        return checkStatus(response, response.body().getPushResponseStatus(), PushResponseStatus.CONFIRMATION_SUCCEEDED);
    }

    private static Completable checkRejectResponse(Response<RejectResponse> response) {
        if (!response.isSuccessful() || response.body() == null) {
            throw new PushDataNetworkException(response.code());
        }
        return checkStatus(response, response.body().getPushResponseStatus(), PushResponseStatus.REJECTION_SUCCEEDED);
    }

    private static String requireTan(NotificationTransaction transaction) {
        // Without a TAN there is nothing to confirm with.
        String tan = transaction.getTransactionModel() == null ? null : transaction.getTransactionModel().getSignature();
        if (tan == null || tan.isEmpty()) {
            throw new EmptyTanException();
        }
        return tan;
    }

    public Completable activate(ObnezaActivation activation, NotificationTransaction transaction) {
        return Completable.fromAction(gateway::requireConnected)
                .andThen(Single.defer(() -> apiClient.confirm(buildClientInfo(), authorization(transaction),
                        new ConfirmRequest(activation.getSerialNumber(), activation.getSequenceNumber(),
                                requireTan(transaction)))))
                .flatMapCompletable(TransactionUseCase::checkConfirmResponse);
    }

    public Completable reject(ObnezaActivation activation, NotificationTransaction transaction) {
        return Completable.fromAction(gateway::requireConnected)
                .andThen(Single.defer(() -> apiClient.reject(buildClientInfo(), authorization(transaction),
                        new RejectRequest(activation.getSerialNumber(), activation.getSequenceNumber()))))
                .flatMapCompletable(TransactionUseCase::checkRejectResponse);
    }
}
