package app.dialog;

/**
 * Mutable holder for a title, a message and a button text; each stays null until set.
 */
public class DialogTexts {
    public interface OnDismissListener {
        void onDismiss();
    }

    private String message;

    private String title;

    private String buttonText;

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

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
