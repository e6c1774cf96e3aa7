package app.ui.footer;

public interface NavigationHost {
    /**
     * Implemented by the host context; any other context fails on onAttach.
     */
    void navigate();
}
