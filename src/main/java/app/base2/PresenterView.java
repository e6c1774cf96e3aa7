package app.base2;

/**
 * Screen side a presenter drives, such as a loading indicator.
 */
public interface PresenterView {

    void showLoading();

    void hideLoading();

}
