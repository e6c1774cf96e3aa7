/*
 * Presenter contract whose single callback runs when the footer button is pressed.
 */
package app.ui.footer;

import app.base2.Presenter;

public interface FooterActionListener extends Presenter {
    void onAction();
}
