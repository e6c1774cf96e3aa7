package app.styleables;

/**
 * The OK action of an error dialog shown without a caller-supplied one: the dialog closes itself
 * after it, so nothing more is left to do.
 */
public final class DefaultErrorAction {

    private DefaultErrorAction() {
    }

    public static void execute() {
    }
}
