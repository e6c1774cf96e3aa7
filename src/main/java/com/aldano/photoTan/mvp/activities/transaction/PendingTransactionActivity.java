package com.aldano.photoTan.mvp.activities.transaction;

import activation.ActivationUseCase;
import factory.ActivationUseCaseFactory;
import config.ConfigLoader;
import app.notify.NotificationHelper;
import app.security.root.StorageRootDetectionStatus;
import app.transaction.confirm.Outcome;
import app.transaction.confirm.OutcomeFragment;
import app.transaction.confirm.TransactionConfirmFragment;
import navigation.TransactionNavigator;
import app.transaction.ui.TransactionBaseActivity;
import app.transaction.ui.TransactionBasePresenter;
import app.transaction.ui.TransactionPresenter;
import app.transaction.ui.TransactionView;
import app.ui.binding.FragmentHostBinding;

import solleza.RaspChecker;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.activities.main.MainActivity;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import strings.StringTable;

public class PendingTransactionActivity extends TransactionBaseActivity implements TransactionNavigator, TransactionView {

    private FragmentHostBinding binding;

    /**
     * @param context      a {@link Context} instance.
     * @param transactions the {@link NotificationTransaction} that should be displayed.
     * @return a new {@link PendingTransactionActivity} {@link Intent}.
     */
    public static Intent createIntent(Context context, NotificationTransaction transactions) {
        Intent intent = new Intent(context, PendingTransactionActivity.class);
        // The transaction is stored as an extra under a key from the string table.
        // getTransactionFromIntent reads it back.
        intent.putExtra(StringTable.get(3601), transactions);
        return intent;
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        transaction.replace(R.id.fragment_content, fragment);
        transaction.commit();
    }

    /**
     * REORDER_TO_FRONT brings an existing MainActivity to the front instead of stacking a new
     * copy. The boolean extra is set on every return.
     */
    private Intent createMainIntent() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra(StringTable.get(2529), true);
        return intent;
    }

    private NotificationTransaction getTransactionFromIntent() {
        final Bundle extras = getIntent().getExtras();
        // Missing extras or a missing key are treated as a programming error and fail fast, not
        // shown as an empty screen.
        if (extras == null || !extras.containsKey(StringTable.get(3601))) {
            throw new IllegalStateException("This view shouldn't be started without transaction data");
        }
        return (NotificationTransaction) extras.getSerializable(StringTable.get(3601));
    }

    private void setupToolbar() {
        binding.headerBinding.titleText.setText(R.string.transaction_headline_clear);
        setSupportActionBar(binding.headerBinding.toolbar);
        // Without a toolbar-backed action bar the display options are skipped.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void navigateToOutcome() {
        showFragment(OutcomeFragment.newInstance(Outcome.REJECTION));
    }

    @Override
    protected TransactionBasePresenter createPresenter() {
        final ActivationUseCase activationUseCase = ActivationUseCaseFactory.create(this);
        final NotificationHelper notificationHelper = new NotificationHelper(this);
        final ConfigLoader configLoader = new ConfigLoader(this);
        final RaspChecker raspChecker = new RaspChecker(this, new StorageRootDetectionStatus());
        return new TransactionBasePresenter<TransactionView>(this, activationUseCase, notificationHelper, configLoader, raspChecker) {};
    }

    /**
     * The presenter clears its state first, then the base class.
     */
    @Override
    public void clearObnezaState() {
        ((TransactionBasePresenter)presenter).clearObnezaState();
        super.clearObnezaState();
    }

    @Override
    public void navigateToPin() {
        showFragment(OutcomeFragment.newInstance(Outcome.CONFIRMATION));
    }

    @Override
    public void navigateToMain() {
        startActivity(createMainIntent());
        finish();
    }

    /**
     * While the confirm fragment is shown, new notifications are ignored so the pending
     * transaction is not replaced. After an outcome is shown, they go to the presenter.
     */
    @Override
    public void showTransactionNotification(NotificationTransaction notificationTransaction) {
        if (!(getSupportFragmentManager().findFragmentById(R.id.fragment_content) instanceof TransactionConfirmFragment)) {
            ((TransactionBasePresenter) presenter).onTransactionNotification(notificationTransaction);
        }
    }

    @Override
    public void onLocked() {
        clearObnezaState();
    }

    /**
     * Back never pops fragments here. It always returns to the main screen and finishes this
     * activity.
     */
    @Override
    public void onBackPressed() {
        navigateToMain();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentHostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar();
        // On recreation the fragment manager restores the current fragment. Adding the confirm
        // fragment again would stack a duplicate over a shown outcome.
        if (savedInstanceState == null) {
            showFragment(TransactionConfirmFragment.newInstance(getTransactionFromIntent()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves exactly like Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
