/*
 * Hosts the app's main screen: a drawer layout whose content area shows one fragment at a time,
 * chosen by a MainPresenter built from the launch intent's extras. The presenter calls back
 * through the view and host interfaces. Most callbacks either swap the content fragment through
 * attachFragmentManager, open a link in another activity, or pass a user action back to the
 * presenter. currentFragment is the shared state: it picks the transition animation, decides
 * whether a replace is skipped, and routes back presses and transaction notifications. onCreate
 * sets up the toolbar, drawer, version text and footer buttons, while the menu list gets its
 * adapter and click handling only when setMenuItems is called.
 */
package com.aldano.photoTan.mvp.activities.main;

import app.activation.ActivationDialogFragment;
import app.activation.ActivationDialogHost;
import jalritor.JalriTorFragment;
import jalritor.TransactionNavigator;
import app.activation.ui.ActivationStepFragment;
import app.activation.ui.ActivationStepHost;
import app.activation2.ActivationHost;
import app.transaction.ui.TransactionBaseActivity;
import app.activitycallbacks.ActivityCallbacks;
import app.activitycallbacks.ActivityEvents;
import app.activation8.ChallengeResponseFragment;
import config.ConfigLoader;
import app.ui.binding.DrawerScreenBinding;
import app.activation3.DeactivationFragment;
import app.biometric.Biometric;
import app.dialog.BaseDialog;
import app.dialog.ConfirmDialog;
import app.dialog.DialogTexts;
import app.dialog.ThrowableDialog;
import app.errors.ErrorDialogInfo;
import app.errors.LocalizedException;
import app.errors.PhotoNotFoundException;
import errorscreen.ErrorFragment;
import factory.ActivationUseCaseFactory;
import app.ui.footer.NavigationHost;
import app.ui.footer.ScreenFragment;
import app.ui.util.KeyboardHelper;
import home.DefaultScreenFragment;
import app.transaction.TransactionLoader;
import mainscreen.MainPresenter;
import mainscreen.MainPresenterImpl;
import mainscreen.MainView;
import menu.DrawerToggle;
import menu.MenuAdapter;
import menu.MenuClickHandler;
import app.menu.MenuType;
import app.notify.NotificationHelper;
import app.password.PasswordFragment;
import app.login.LoginFragment;
import app.comparators.PendingTransactionFragment;
import privacy.PrivacyFragment;
import privacy.PrivacyHost;
import progress.ProgressFragment;
import progress.ProgressView;
import app.activation4.PushSettingsFragment;
import app.activation4.PushSettingsHost;
import solleza.RaspChecker;
import app.security.root.StorageRootDetectionStatus;
import app.scanner.PlayStoreFragment;
import app.scanner.ScannerFragment;
import screens.ScreenCallbacks;
import strings.StringTable;
import success.SuccessFragment;
import activation.mvp.TransactionFragment;
import activation.mvp.TransactionHost;
import activation.ActivationUseCase;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.model.TransactionBundle;
import com.aldano.photoTan.network.PushRegistrationJobService;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import java.util.List;
import java.util.Locale;

public class MainActivity extends TransactionBaseActivity implements MainView, ActivationDialogHost, ActivationHost, PushSettingsHost, NavigationHost, ScreenCallbacks, ActivationStepHost, ActivityEvents, TransactionNavigator, TransactionHost, PrivacyHost, ProgressView {
    /**
     * Fragment last placed in main_content by attachFragmentManager. It is null before the first
     * screen and after removeCurrentFragment, and only this class assigns it.
     */
    private Fragment currentFragment;
    private DrawerScreenBinding binding;
    private ActionBarDrawerToggle drawerToggle;
    private MenuAdapter adapter;
    /**
     * Holds at most one confirm dialog. deliverResult dismisses the previous one before it stores
     * the next.
     */
    private ConfirmDialog dialog;
    /**
     * Created anew in setupExpandableList each time the menu items are set, and detached in
     * onDestroy.
     */
    private MenuClickHandler expandableController;

    /**
     * The first screen, when nothing is current yet, appears with no animation. Later replaces
     * slide from right to left, and pop animations are given for reverse navigation.
     */
    private void setFragmentTransition(FragmentTransaction transaction) {
        if (currentFragment == null) {
            transaction.setCustomAnimations(0, 0);
        } else {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.pop_enter_from_left, R.anim.pop_exit_to_right);
        }
    }

    public static Intent createIntent(Context context) {
        return createIntentWithFlag(context, false);
    }

    /**
     * Both factories store the push flag under the key from StringTable.get(2527), and
     * createPresenter reads it back as hasHint. createIntent stores false.
     */
    public static Intent createIntentWithFlag(Context context, boolean hasPushFlag) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(StringTable.get(2527), hasPushFlag);
        return intent;
    }

    /**
     * Adds ignore_push_hint_key on top of a false push flag. createPresenter reads it back as
     * ignorePushHint.
     */
    public static Intent createIntentWithHint(Context context) {
        Intent intent = createIntent(context);
        intent.putExtra("ignore_push_hint_key", true);
        return intent;
    }

    private void initDrawer() {
        // The toggle is registered as a drawer listener so it follows the drawer's slide and open
        // state. onPostCreate and onConfigurationChanged keep its indicator in sync.
        drawerToggle = new DrawerToggle(this, binding.drawerLayout);
        binding.drawerLayout.addDrawerListener(drawerToggle);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.headerBinding.toolbar);

        // getSupportActionBar can return null, so the title is hidden and the up arrow enabled
        // only when an action bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * True when the shown fragment's class is the new fragment's class or a superclass of it. For
     * example, a current ScannerFragment and a new ScannerFragment match, so the new one is not
     * attached.
     */
    private boolean isCurrentFragment(Fragment newFragment) {
        return currentFragment != null && currentFragment.getClass().isAssignableFrom(newFragment.getClass());
    }

    private void onFirstButtonClick(View view) {
        ((MainPresenter) presenter).onSettingsRequested();
    }

    private void onSecondButtonClick(View view) {
        ((MainPresenter) presenter).onImprintRequested();
    }

    private void onThirdButtonClick(View view) {
        ((MainPresenter) presenter).onHelpOpened();
    }

    /**
     * Runs the caller's listener first, then dismisses the dialog stored in the dialog field.
     */
    private void onDialogDismissed(DialogTexts.OnDismissListener listener) {
        listener.onDismiss();
        dialog.dismiss();
    }

    private void openWebLink(String link) {
        startActivity(new Intent(StringTable.get(2523), Uri.parse(link)));
    }

    private void openSettingsLink(String link) {
        startActivity(new Intent(StringTable.get(2524), Uri.parse(link)));
    }

    /**
     * Commits the removal and clears currentFragment. The next attachFragmentManager call then
     * runs without animation and never treats the removed screen as a duplicate.
     */
    private void removeCurrentFragment(FragmentManager fragmentManager) {
        if (currentFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(currentFragment);
            transaction.commit();

            currentFragment = null;
        }
    }

    private void setupClickListeners() {
        binding.navigationBinding.firstButton.setOnClickListener(this::onFirstButtonClick);
        binding.navigationBinding.secondButton.setOnClickListener(this::onSecondButtonClick);
        binding.navigationBinding.thirdButton.setOnClickListener(this::onThirdButtonClick);
    }

    /**
     * Menu selections are forwarded to the presenter's onScreenSelected. The adapter field must
     * already hold the adapter for this list, and setMenuItems sets it just before calling this.
     */
    private void setupExpandableList(ExpandableListView listView) {
        expandableController = new MenuClickHandler(listView, adapter, ((MainPresenter) presenter)::onScreenSelected);
        expandableController.attach();
    }

    private void setupVersionText() {
        // The version label and StringTable.get(2525) are joined with a single space, formatted
        // with the default locale.
        String versionName = String.format(Locale.getDefault(), "%s %s", getString(R.string.label_version), StringTable.get(2525));
        binding.navigationBinding.versionText.setText(versionName);
    }

    @Override
    public void navigateToNext() {
        ((MainPresenter) presenter).onRefreshRequested();
    }

    @Override
    public void showChallengeResponse() {
        attachFragmentManager(ChallengeResponseFragment.newInstance());
    }

    @Override
    public void onSuccessAcknowledged() {
        ((MainPresenter) presenter).onRefreshRequested();
    }

    @Override
    public void attachFragmentManager(Fragment newFragment) {
        // The challenge response screen is replaced even when it is already shown
        if (!isCurrentFragment(newFragment) || newFragment instanceof ChallengeResponseFragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();

            FragmentTransaction transaction = fragmentManager.beginTransaction();

            setFragmentTransition(transaction);

            // replace clears whatever main_content holds, not only the fragment tracked in
            // currentFragment.
            transaction.replace(R.id.main_content, newFragment);
            transaction.commit();

            // Set only when a replace actually happened, so a skipped duplicate leaves the older
            // instance as current.
            currentFragment = newFragment;
        }
    }

    @Override
    public void showMainScreen() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The content fragment is removed before the activation dialog is shown, so
        // currentFragment is null while the dialog is up.
        removeCurrentFragment(fragmentManager);
        ActivationDialogFragment.newInstance().show(fragmentManager, StringTable.get(2526));
    }

    @Override
    public void showImprintScreen() {
        openSettingsLink(getString(R.string.link_imprint));
    }

    @Override
    public void goBack() {
        navigateBack();
    }

    @Override
    public void navigate() {
        attachFragmentManager(ScannerFragment.newInstance());
    }

    @Override
    public void clearMenu() {
        binding.drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void navigateBack() {
        ((MainPresenter) presenter).onBackPressed();
        // The presenter is told first. Then the platform's default back handling runs directly,
        // bypassing this class's drawer-aware onBackPressed.
        super.onBackPressed();
    }

    @Override
    protected MainPresenter createPresenter() {
        // Each flag is false when its extra is missing. For example, an intent from
        // createIntentWithHint yields hasHint false, ignorePushHint true and showActivationRemoved
        // false.
        boolean hasHint = getIntent().getBooleanExtra(StringTable.get(2527), false);
        boolean ignorePushHint = getIntent().getBooleanExtra("ignore_push_hint_key", false);
        boolean showActivationRemoved = getIntent().getBooleanExtra("extra_show_activation_removed", false);
        ActivationUseCase useCase = ActivationUseCaseFactory.create(this);
        return new MainPresenterImpl(this, useCase, new NotificationHelper(this), new ConfigLoader(this), TransactionLoader.create(), new RaspChecker(this, new StorageRootDetectionStatus()), hasHint, ignorePushHint, showActivationRemoved, new Biometric(this));
    }

    @Override
    public void showPushSettings() {
        attachFragmentManager(PushSettingsFragment.newInstance());
    }

    @Override
    public void openTransaction(TransactionBundle bundle) {
        attachFragmentManager(TransactionFragment.newInstance(bundle));
    }

    @Override
    public void showDefaultScreen() {
        attachFragmentManager(DefaultScreenFragment.newInstance());
    }

    @Override
    public void showMessage(String messageText) {
        binding.headerBinding.titleText.setText(messageText);
        setTitle(messageText);
    }

    @Override
    public void showBiometryScreen() {
        // The menu adapter is refreshed before the screen switch. adapter is set only by
        // setMenuItems, so the menu must be in place before this is called.
        adapter.notifyDataSetChanged();
        attachFragmentManager(PasswordFragment.newInstance());
    }

    @Override
    public void showPrivacyScreen() {
        attachFragmentManager(PrivacyFragment.newInstance());
    }

    @Override
    public void showScanningScreen() {
        attachFragmentManager(PlayStoreFragment.newInstance());
    }

    @Override
    public void openScreen(MenuType screen) {
        // Only a non-negative group index is acted on. For any other value the menu list is left
        // unchanged.
        int groupPosition = adapter.indexOfItem(screen);

        if (groupPosition >= 0) {
            // The list height is adjusted for this group first. The false argument to expandGroup
            // turns off the expand animation.
            KeyboardHelper.adjustHeight(binding.navigationBinding.menuList, groupPosition);
            binding.navigationBinding.menuList.expandGroup(groupPosition, false);
        }
    }

    @Override
    public void showPinSetup() {
        openWebLink(getString(R.string.link_pin_setup));
    }

    @Override
    public void onStopped() {
        ((MainPresenter) presenter).onRefreshRequested();
    }

    @Override
    public void reportFailure(Throwable result) {
        // Only a LocalizedException supplies its own display message. Any other throwable shows
        // the generic text from StringTable.get(2528).
        String errorMessage = result instanceof LocalizedException
                ? ((LocalizedException) result).getDisplayMessage()
                : StringTable.get(2528);
        showErrorDialog(errorMessage);
    }

    @Override
    public void setMenuItems(List menuItems) {
        ExpandableListView expandableListView = binding.navigationBinding.menuList;
        // A new adapter replaces any earlier one. The list height is then adjusted for group 0
        // before click handling is attached.
        this.adapter = new MenuAdapter(menuItems);
        expandableListView.setAdapter(this.adapter);
        KeyboardHelper.adjustHeight(expandableListView, 0);
        setupExpandableList(expandableListView);
    }

    public void showErrorDialog(String errorMessage) {
        DialogTexts errorDialog = new DialogTexts();
        errorDialog.setTitle(errorMessage);
        errorDialog.setMessage(getString(R.string.button_ok));

        // Dismissing the dialog calls onStopped, which asks the presenter to refresh.
        deliverResult(errorDialog, this::onStopped);
    }

    @Override
    public void onActionConfirmed() {
        ((MainPresenter) presenter).onDeactivationResult(true);
    }

    @Override
    public void showPrivacyPolicy() {
        openSettingsLink(getString(R.string.link_privacy));
    }

    @Override
    public void showIntroHint() {
        new ThrowableDialog(this, new ErrorDialogInfo()).show();
    }

    @Override
    public void showTransactionNotification(NotificationTransaction transaction) {
        // A pending-transaction screen handles the tapped notification itself. On any other screen
        // the presenter decides where it leads.
        if (currentFragment instanceof PendingTransactionFragment) {
            ((PendingTransactionFragment) currentFragment).onTransactionClick(transaction);
        } else {
            ((MainPresenter) presenter).onTransactionNotification(transaction);
        }
    }

    @Override
    public void showOnboarding() {
        PushRegistrationJobService.enqueueWork(this);
    }

    @Override
    public void onRetry() {
        ((MainPresenter) presenter).onRetry();
    }

    @Override
    public void showJalriTor() {
        attachFragmentManager(JalriTorFragment.newInstance());
    }

    @Override
    public void onAuthRequested() {
        ((MainPresenter) presenter).onAuthRequested();
    }

    @Override
    public void showDeviceError() {
        showErrorDialog(getString(R.string.error_general));
    }

    @Override
    public void onRefreshRequested() {
        ((MainPresenter) presenter).onRefreshRequested();
    }

    @Override
    public void onActionCancelled() {
        ((MainPresenter) presenter).onDeactivationResult(false);
    }

    @Override
    public void showAuthentication() {
        attachFragmentManager(PendingTransactionFragment.newInstance());
    }

    @Override
    public void navigateToSuccess() {
        attachFragmentManager(SuccessFragment.newInstance());
    }

    @Override
    public void navigateToNextStep() {
        // Goes to the same screen as showJalriTor.
        showJalriTor();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void showSupportInfo() {
        openWebLink(getString(R.string.link_support));
    }

    /**
     * ActivityCallbacks screens get drawer-aware handling. A root screen either finishes the whole
     * task or acts on the drawer. A non-root screen falls back to the default only when isBackBlocked
     * is false; otherwise the press is consumed with no effect.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment instanceof ActivityCallbacks) {
            ActivityCallbacks activityCallbacks = (ActivityCallbacks) currentFragment;
            DrawerLayout drawer = binding.drawerLayout;

            // The cases are checked in order. With the drawer open on a root screen,
            // finishAffinity closes this task's activities. With the drawer open on any other
            // screen, the drawer just closes. With the drawer closed on a root screen, the drawer
            // opens instead of going back.
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                if (activityCallbacks.isRecreating()) {
                    finishAffinity();
                } else {
                    drawer.closeDrawer(GravityCompat.START);
                }
            } else if (activityCallbacks.isRecreating()) {
                drawer.openDrawer(GravityCompat.START);
            } else if (!activityCallbacks.isBackBlocked()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // drawerToggle is set in initDrawer during onCreate, and the null check covers calls that
        // arrive before that.
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setContentView and the setup calls, since each of them
        // reads its views.
        binding = DrawerScreenBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        setupToolbar();
        initDrawer();
        setupVersionText();
        setupClickListeners();
    }

    @Override
    protected void onDestroy() {
        // Releases the menu click handler created in setupExpandableList before the activity is
        // torn down.
        expandableController.detach();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras. A true value under
        // StringTable.get(2529) makes the presenter refresh.
        setIntent(intent);

        if (intent.getBooleanExtra(StringTable.get(2529), false)) {
            ((MainPresenter) presenter).onRefreshRequested();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home press to open or close the drawer, and other items fall
        // through to the default handling.
        return (drawerToggle != null && drawerToggle.onOptionsItemSelected(item)) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (drawerToggle != null) {
            // After the activity's state is restored, syncState aligns the toggle's indicator with
            // whether the drawer is open.
            drawerToggle.syncState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((MainPresenter) presenter).resume();
    }

    @Override
    public void showActivationStep() {
        attachFragmentManager(ActivationStepFragment.newInstance());
    }

    @Override
    public void onMenuRefreshed() {
        ((MainPresenter) presenter).onMenuRefreshed();
    }

    @Override
    public void notifyStarted() {
        ((MainPresenter) presenter).onScanStarted();
    }

    @Override
    public void showHelpScreen() {
        openSettingsLink(getString(R.string.link_help));
    }

    @Override
    public void setCurrentScreen(MenuType screen) {
        // adapter must already have been set by setMenuItems.
        adapter.setSelectedItem(screen);
    }

    @Override
    public void showProgressScreen() {
        attachFragmentManager(ProgressFragment.newInstance());
    }

    @Override
    public void showDeactivationScreen() {
        attachFragmentManager(DeactivationFragment.newInstance());
    }

    @Override
    public void deliverResult(DialogTexts resultArgs, DialogTexts.OnDismissListener listener) {
        // The previous dialog is dismissed before a new one replaces it, so only one dialog from
        // this method is showing at a time.
        BaseDialog prevDialog = dialog;

        if (prevDialog != null) {
            prevDialog.dismiss();
        }

        // The dialog's dismiss callback runs the caller's listener through onDialogDismissed,
        // which also closes the dialog.
        dialog = new ConfirmDialog(StringTable.get(2530), resultArgs.getTitle(), resultArgs.getMessage(), this, () -> onDialogDismissed(listener));
        dialog.show();
    }

    @Override
    public void showActivationScreen() {
        attachFragmentManager(ScreenFragment.newInstance());
    }

    @Override
    public void showUnknownScreen() {
        // An unknown screen is shown as the error screen, built around a PhotoNotFoundException.
        attachFragmentManager(ErrorFragment.newInstance(new PhotoNotFoundException()));
    }

    @Override
    public void showSettingsScreen() {
        openSettingsLink(getString(R.string.link_settings));
    }

    @Override
    public void showPinChangeScreen() {
        attachFragmentManager(LoginFragment.newInstance());
    }
}
