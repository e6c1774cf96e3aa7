/*
 * Presenter contract the form calls with its two field texts, username first.
 */
package jalritor;

import app.base2.Presenter;

public interface JalriTorView extends Presenter {
    void submit(String username, String password);
}
