/*
 * A background job that loads the stored activation and passes it to a RegistrationService,
 * logging success and reporting failure. enqueueWork queues an intent, and onHandleWork then
 * builds an Rx chain. loadActivation runs inside fromCallable, so a DPAPPSFrameworkException
 * arrives as an error signal instead of escaping. The activation goes to register, and the
 * subscription ends in either the success log or handleActivationError. The subscription is stored
 * in a field so that onStopCurrentWork can dispose it.
 */
package com.aldano.photoTan.network;

import app.device.NetworkConnectivityChecker;
import app.obneza.access.ObnezaRepositoryFactory;
import app.errors.ErrorDialogInfo;
import app.push.RegistrationService;
import io.reactivex.rxjava3.core.Single;

import app.ui.util.KeyboardHelper;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.aldano.photoTan.mvp.model.ObnezaActivation;

import io.reactivex.rxjava3.disposables.Disposable;

import strings.StringTable;

import sdk.obneza.vasco.com.dpappsframework.core.DPAPPSFrameworkException;

import app.logging.Logger;

public class PushRegistrationJobService extends JobIntentService {

    private Disposable activationSubscription;

    public static void enqueueWork(Context context) {
        Intent work = new Intent(context, PushRegistrationJobService.class);
        // Every call uses job id 1, because JobIntentService expects the same id for all work
        // queued to one service class.
        enqueueWork(context, PushRegistrationJobService.class, 1, work);
    }

    private static ObnezaActivation loadActivation() throws DPAPPSFrameworkException {
        return ObnezaRepositoryFactory.createRepository().getActivation();
    }

    private static void logActivationStarted() {
        Logger.log(StringTable.get(485));
    }

    private void handleActivationError(Throwable e) {
        Logger.error(e, StringTable.get(486));
        // Every error is logged, but only ErrorDialogInfo errors are also passed to
        // KeyboardHelper.handleError, with this service as the context.
        if (e instanceof ErrorDialogInfo) {
            KeyboardHelper.handleError(this);
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        NetworkConnectivityChecker checker = new NetworkConnectivityChecker(this);
        RegistrationService registrationService = new RegistrationService(checker);

        // If the activation load fails, register is never called, and the error goes straight to
        // the second subscribe callback.
        activationSubscription = Single.fromCallable(PushRegistrationJobService::loadActivation)
                .flatMapCompletable(registrationService::register)
                .subscribe(PushRegistrationJobService::logActivationStarted,
                        e -> handleActivationError(e));
    }


    @Override
    public boolean onStopCurrentWork() {
        // The field is still null if the job is stopped before onHandleWork has subscribed.
        if (activationSubscription != null) {
            activationSubscription.dispose();
        }
        // The superclass result decides whether the interrupted work is rescheduled.
        return super.onStopCurrentWork();
    }
}
