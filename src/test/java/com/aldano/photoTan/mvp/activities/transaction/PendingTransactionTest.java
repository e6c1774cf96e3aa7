package com.aldano.photoTan.mvp.activities.transaction;

import static support.TestDevice.settle;
import static support.TestDevice.dialogTexts;
import static support.TestDevice.enterPin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import activation.ActivationManager;
import app.notification.NotificationTransactionStore;
import app.transaction.confirm.Outcome;
import app.transaction.confirm.OutcomeFragment;
import app.transaction.confirm.TransactionConfirmFragment;
import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.activities.main.MainActivity;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;
import okhttp3.mockwebserver.RecordedRequest;
import state.ActivationState;
import strings.StringTable;
import support.TestDevice;

/** Confirm or reject a pushed transaction: the bank's answers, the outcome screens, leaving. */
@RunWith(RobolectricTestRunner.class)
public class PendingTransactionTest {
    @Rule public final TestDevice device = new TestDevice();

    private PendingTransactionActivity activity;

    /** An activated device and the transaction the splash hands on. */
    private NotificationTransaction fetched(String header) throws Exception {
        device.activateAndLeave();
        return device.stored("token-1", header, "Transfer 10.00 EUR");
    }

    /** The confirm screen; the presenter it created is handed the network-reporting checker when network is true. */
    private TransactionConfirmFragment open(NotificationTransaction transaction, boolean network) throws Exception {
        activity = Robolectric.buildActivity(PendingTransactionActivity.class, PendingTransactionActivity.createIntent(device.app, transaction)).setup().get();
        settle();
        TransactionConfirmFragment fragment = (TransactionConfirmFragment) shown();
        if (network) {
            device.connect(TestDevice.field(fragment, "presenter"));
        }
        return fragment;
    }

    private Object shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
    }

    private Outcome outcome() {
        return (Outcome) ((OutcomeFragment) shown()).getArguments().getSerializable(StringTable.get(1847));
    }

    private void tap(int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    @Test
    public void confirmWithPinSendsTheTanAndShowsConfirmedOutcome() throws Exception {
        NotificationTransaction transaction = fetched("000010");
        open(transaction, true);
        assertEquals("Transfer 10.00 EUR", ((TextView) activity.findViewById(R.id.panelTitleText)).getText().toString());
        tap(R.id.primaryButton);
        enterPin("000000");
        assertTrue("wrong PIN: retry", dialogTexts().contains(device.app.getString(R.string.error_message_tan)));
        assertEquals(4, device.bank.getRequestCount());

        tap(R.id.primaryButton);
        device.answer(200, "{\"Status\":\"ConfirmationSucceeded\"}");
        enterPin(TestDevice.PIN);
        RecordedRequest confirm = device.lastRequest();
        assertTrue(confirm.getPath().endsWith("confirm"));
        assertTrue(confirm.getHeader("Authorization").endsWith("token-1"));
        assertTrue(confirm.getBody().readUtf8().contains("\"AuthorizationKey\":\"" + transaction.getTransactionModel().getSignature() + "\""));
        assertEquals(Outcome.CONFIRMATION, outcome());
        assertFalse(new NotificationTransactionStore().load().contains(transaction));
    }

    @Test
    public void thirdWrongPinLocksAndWipes() throws Exception {
        open(fetched("000010"), true);
        for (int miss = 1; miss <= 3; miss++) {
            tap(R.id.primaryButton);
            enterPin("000000");
        }
        assertTrue(dialogTexts().contains(device.app.getString(R.string.error_message_423_ext)));
        assertEquals(ActivationState.NOT_ACTIVATED, ActivationManager.getInstance().getState());
        assertEquals(4, device.bank.getRequestCount());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("locked: leaves for the main screen", MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** What the messaging service broadcasts when a push arrives in the foreground. */
    private void pushInForeground(String token) throws Exception {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(StringTable.get(1321)).putExtra("authorization_token", token));
        settle();
    }

    @Test
    public void rejectShowsRejectedOutcomeWhereAPushOffersTheNextAndBackReturnsToMain() throws Exception {
        open(fetched("000010"), true);
        pushInForeground("token-2");
        assertEquals("the confirm screen ignores pushes", 4, device.bank.getRequestCount());

        device.answer(200, "{\"Status\":\"RejectionSucceeded\"}");
        tap(R.id.secondaryButton);
        assertTrue(device.lastRequest().getPath().endsWith("reject"));
        assertEquals(Outcome.REJECTION, outcome());

        device.answer(200, device.secureMessage("000010", "Transfer 20.00 EUR"));
        pushInForeground("token-2");
        assertTrue(dialogTexts().contains(device.app.getString(R.string.dialog_text_application_onundinteractive)));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        settle();
        assertEquals("token-2", device.opened().getAuthorizationToken());

        activity.onBackPressed();
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bankRefusalOrNoNetworkShowsErrorWhoseDismissReturnsToMain() throws Exception {
        NotificationTransaction transaction = fetched("000000");
        open(transaction, false);
        tap(R.id.primaryButton);
        assertTrue("no network: its retry dialog", dialogTexts().contains(device.app.getString(R.string.dlg_txt_warning)));
        assertEquals(4, device.bank.getRequestCount());

        open(transaction, true);
        device.answer(200, "{\"Status\":\"WrongAuthorizationKey\"}");
        tap(R.id.primaryButton);
        assertTrue(shown() instanceof TransactionConfirmFragment);
        assertTrue(dialogTexts().contains(device.app.getString(R.string.push_wrong_authorization_key)));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        settle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void activationRemovedBroadcastReturnsToMainScreen() throws Exception {
        open(fetched("000010"), false);
        assertFalse(new NotificationTransactionStore().load().isEmpty());
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("com.aldano.photoTan.mvp.shared.base.ACTIVATION_REMOVED"));
        // the SDK's re-initialisation runs before the screen leaves; slow hosts need longer
        TestDevice.until(activity::isFinishing);
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue("stores cleared", new NotificationTransactionStore().load().isEmpty());
    }
}
