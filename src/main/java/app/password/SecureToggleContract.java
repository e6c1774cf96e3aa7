/*
 * Presenter entry point, called with the typed PIN and the toggle's requested state.
 */
package app.password;

import app.base2.Presenter;

public interface SecureToggleContract extends Presenter {
    void onSecureToggled(String pin, boolean enabled);
}
