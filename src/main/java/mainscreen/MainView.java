package mainscreen;

import app.menu.MenuType;

import app.transaction.ui.TransactionView;

import java.util.List;

/**
 * MainView - View contract for the activation screen.
 * Extends TransactionView with activation-specific state and screen change methods.
 */
public interface MainView extends TransactionView {

    void showMainScreen();

    void showJalriTor();

    void showImprintScreen();

    void showSettingsScreen();

    void showDeactivationScreen();

    void showSupportInfo();

    void showScanningScreen();

    void showChallengeResponse();

    void showPinChangeScreen();

    void showBiometryScreen();

    void showPrivacyPolicy();

    void showPushSettings();

    void showHelpScreen();

    void showDefaultScreen();

    void showPrivacyScreen();

    /**
     * This only marks an entry; every screen change in the presenter also calls a show method.
     */
    void setCurrentScreen(MenuType type);

    void openScreen(MenuType type);

    void showAuthentication();

    void clearMenu();

    void showPinSetup();

    void showUnknownScreen();

    /**
     * The list is raw. The presenter fills it from MenuBuilder and casts each entry to MenuNode.
     */
    void setMenuItems(List menuItems);

    void showActivationScreen();

    void showIntroHint();

    void showOnboarding();

    /**
     * Shown when SDK verification throws; startup goes on after it.
     */
    void showDeviceError();

}
