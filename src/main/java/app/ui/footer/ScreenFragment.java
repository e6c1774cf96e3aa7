/*
 * Fragment showing a title, a subtitle and a footer OK button. Pressing the button goes from
 * onFooterAction to the presenter's onAction, then to this fragment's onBack, which calls navigate
 * on the host. The host context must implement NavigationHost, or onAttach throws. The binding
 * exists only between onCreateView and onDestroyView, and navigationHost only between onAttach and
 * onDetach; code using either must run inside that span.
 */
package app.ui.footer;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.activitycallbacks.ActivityCallbacks;
import app.base2.PresenterCompatFragment;
import app.ui.binding.ScrollFooterBinding;

import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.views.Footer;

import strings.StringTable;

public class ScreenFragment extends PresenterCompatFragment<FooterActionListener> implements
                                                                                  ScreenView,
                                                                                  ActivityCallbacks {
    public static ScreenFragment newInstance() {
        return new ScreenFragment();
    }

    /**
     * Assigned in onAttach and cleared in onDetach; null outside that span.
     */
    private NavigationHost navigationHost;
    /**
     * Assigned in onCreateView and cleared in onDestroyView; null outside that span.
     */
    private ScrollFooterBinding binding;

    @Override
    protected FooterActionListener createPresenter() {
        // The presenter gets this fragment as its ScreenView, which is how onAction can call back
        // into onBack.
        return new FooterActionPresenter(this);
    }

    /***********************************************************************************************
     *
     * region View
     *
     **********************************************************************************************/

    @Override
    public void onBack() {
        // Valid only while attached, because navigationHost is set in onAttach and cleared in
        // onDetach.
        navigationHost.navigate();
    }

    /**
     * endregion
     */

    /***********************************************************************************************
     *
     * region Cycle
     *
     **********************************************************************************************/

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ScrollFooterBinding.inflate(inflater);

        // Both helpers read the binding field, so they must run after the inflate above.
        bindTexts();
        setupFooter();

        // Runs once the views are set up, passing the host activity and the settings_version text
        // to onMessageReceived.
        onMessageReceived(getActivity(), getString(R.string.settings_version));

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass call so the fragment keeps no view references once its
        // view is gone.
        binding = null;

        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host context that does not implement NavigationHost makes attaching fail with
        // IllegalStateException.
        if (context instanceof NavigationHost) {
            navigationHost = (NavigationHost) context;
        }
        else throw new IllegalStateException(StringTable.get(2615));
    }

    @Override
    public void onDetach() {
        navigationHost = null;
        super.onDetach();
    }

    @Override
    public boolean isRecreating() {
        return true;
    }

    /**
     * endregion
     */

    /***********************************************************************************************
     *
     * region Internals
     *
     **********************************************************************************************/

    private void onFooterAction(View viewUnused) {
        // The clicked view is ignored; the presenter decides the response, which routes back to
        // onBack.
        presenter.onAction();
    }

    private void setupFooter() {
        final Footer footer = binding.footer;

        footer.setButtonTextResource(R.string.ok);
        footer.setButtonAction(this::onFooterAction);
    }

    private void bindTexts() {
        final ScrollFooterBinding binding = this.binding;

        binding.subtitleText.setText(R.string.home_subtitle);
        binding.titleText.setText(R.string.home_title);
    }

    /**
     * endregion
     */
}
