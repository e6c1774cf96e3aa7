/*
 * Base screen for the transaction flow that forwards lifecycle events and local broadcasts to its
 * presenter and carries out the presenter's view calls. After creation it asks the presenter for
 * the root check, and a rooted result shows an error dialog whose button ends the process. While
 * resumed, one receiver passes authorization tokens and activation removals to the presenter. A
 * pending transaction is shown as a dialog whose accept action goes through the presenter before
 * the detail screen opens.
 */
package app.transaction.ui;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.base2.PresenterActivity;
import app.dialog.ConfirmDialog;
import app.dialog.RunnableDialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.activities.main.MainActivity;
import com.aldano.photoTan.mvp.activities.transaction.PendingTransactionActivity;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import strings.StringTable;

public abstract class TransactionBaseActivity extends PresenterActivity<TransactionPresenter> implements TransactionView {

    /**
     * Registered only between onResume and onPause; an intent without an action is ignored.
     */
    private final BroadcastReceiver notificationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                if (intent.getAction().equals(StringTable.get(1321))) {
                    // getStringExtra gives null when the extra is missing, and that null is passed
                    // on unchecked.
                    String extra = intent.getStringExtra("authorization_token");
                    presenter.onAuthorizationTokenReceived(extra);
                } else if (intent.getAction().equals("com.aldano.photoTan.mvp.shared.base.ACTIVATION_REMOVED")) {
                    presenter.onActivationRemoved();
                }
            }
        }
    };

    /**
     * Portrait is forced only when the rotation_allowed resource is false, so configurations that
     * set it true keep free rotation.
     */
    private void lockOrientation() {
        if (!getResources().getBoolean(R.bool.rotation_allowed)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
    }

    /**
     * Each call adds one filter for the same receiver; the single unregister in onPause removes
     * all of them.
     */
    private void registerReceiver(String action) {
        IntentFilter intentFilter = new IntentFilter(action);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.notificationReceiver, intentFilter);
    }


    @Override
    public void showFatalErrorAndExit() {
        // The dialog's button calls exitApp, which finishes this screen and then kills the app
        // process.
        this.showErrorDialog(R.string.root_detected_title, R.string.root_detected_subtitle, R.string.exit, this::exitApp);
    }

    protected void showErrorDialog(int titleId, int messageId, int buttonId, Runnable clickHandler) {
        new ConfirmDialog(
                this.getString(titleId),
                this.getString(messageId),
                this.getString(buttonId),
                this,
                clickHandler::run,
                false,
                false
        ).show();
    }

    private void exitApp() {
        this.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void showPendingTransactionDialog(NotificationTransaction notificationTransaction) {
        // Accepting routes through the presenter, which calls openPendingTransaction back on this
        // view.
        new RunnableDialog(this, () -> this.acceptTransaction(notificationTransaction)).show();
    }

    private void acceptTransaction(NotificationTransaction notificationTransaction) {
        presenter.onTransactionAccepted(notificationTransaction);
    }

    @Override
    public void openPendingTransaction(NotificationTransaction notificationTransaction) {
        this.startActivity(PendingTransactionActivity.createIntent(this, notificationTransaction));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lockOrientation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.notificationReceiver);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs once onCreate has finished, so subclass setup is in place before the check. The
        // presenter starts its initialization only after the check reports the device as not
        // rooted.
        this.presenter.checkRootDetection();
    }

    @Override
    protected void onResume() {
        super.onResume();

        registerReceiver(StringTable.get(1321));
        registerReceiver("com.aldano.photoTan.mvp.shared.base.ACTIVATION_REMOVED");
    }

    /**
     * Leaves the transaction flow for the main screen.
     */
    public void clearObnezaState() {
        navigateToMain();
    }

    @Override
    public void navigateToMain() {
        // MainActivity is started with extra_show_activation_removed set true. finishAffinity then
        // closes this screen and the activities below it in the task, so back does not return to
        // the transaction flow.
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("extra_show_activation_removed", true);
        startActivity(intent);
        this.finishAffinity();
    }
}
