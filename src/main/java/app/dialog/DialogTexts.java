/*
 * Holds a mutable title and message for a dialog, both null until set, and declares a no-argument
 * dismiss callback.
 */
package app.dialog;

public class DialogTexts {
    public interface OnDismissListener {
        void onDismiss();
    }

    private String message;

    private String title;

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
