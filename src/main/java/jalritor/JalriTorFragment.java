/*
 * Shows a two-field form whose footer button sends both field texts to a presenter, then hands the
 * resulting transaction to the host. createPresenter builds a JalriTorPresenter whose two
 * collaborators share one NetworkConnectivityChecker. onCreateView inflates the binding and wires
 * the layout listener and the button. When the presenter succeeds it calls showTransaction, which
 * forwards to the TransactionNavigator captured in onAttach. The navigator is held only between
 * onAttach and onDetach, so presenter callbacks work only while the fragment is attached.
 */
package jalritor;

import network.auth.AuthenticateApi;
import app.activation6.AuthorizationDataCreator;
import app.ui.binding.TwoFieldFormBinding;
import app.device.NetworkConnectivityChecker;

import mvp.BaseFragment;

import app.ui.util.KeyboardHelper;
import app.ui.util.LayoutChangeListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldano.photoTan.mvp.model.TransactionBundle;

import strings.StringTable;
import com.aldano.photoTan.R;

public class JalriTorFragment extends BaseFragment<JalriTorView> implements TransactionView {
    private TwoFieldFormBinding binding;
    private TransactionNavigator listener;

    private void setupLayoutListener() {
        this.binding.getRoot().addOnLayoutChangeListener(new LayoutChangeListener(this.binding.contentScrollView));
    }

    @Override
    public void onPause() {
        // The keyboard is hidden only when getView is non-null, and always before the superclass call.
        if (getView() != null) {
            KeyboardHelper.hideKeyboard(requireActivity(), getView());
        }
        super.onPause();
    }

    @Override
    protected JalriTorView createPresenter() {
        NetworkConnectivityChecker networkConnectivityChecker = new NetworkConnectivityChecker(requireContext());
        // Both collaborators get the same connectivity checker instance, and the authenticate call
        // is fixed to the ACTIVATION_IMAGE flow.
        return new JalriTorPresenter(this, new AuthenticateApi(networkConnectivityChecker, AuthenticateApi.AuthenticationFlow.ACTIVATION_IMAGE), new AuthorizationDataCreator(networkConnectivityChecker));
    }

    @Override
    public void clearInput() {
        // Only the second field is emptied; the first field keeps its text.
        this.binding.secondInput.getText().clear();
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement TransactionNavigator fails here with
        // IllegalStateException, rather than later when a transaction has to be opened.
        if (context instanceof TransactionNavigator) {
            this.listener = (TransactionNavigator) context;
            return;
        }
        throw new IllegalStateException(StringTable.a(1648));
    }

    @Override
    public void onDetach() {
        // After onDetach, a showTransaction call would hit a null listener and throw
        // NullPointerException.
        this.listener = null;
        super.onDetach();
    }

    @Override
    public void showTransaction(TransactionBundle transactionBundle) {
        this.listener.openTransaction(transactionBundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding lives from onCreateView until onDestroyView sets it to null. setup, clearInput and the submit
        // handler all read it and assume it is set.
        TwoFieldFormBinding inflate = TwoFieldFormBinding.inflate(layoutInflater);
        this.binding = inflate;
        onMessageReceived(getActivity(), getString(R.string.app_title));
        setup();
        return this.binding.getRoot();
    }

    private void setup() {
        setupLayoutListener();
        // The layout listener is attached before the button is configured; both read the binding
        // assigned just before in onCreateView.
        setupButton();
    }

    @Override
    public void onDestroyView() {
        // Cleared before the superclass call so the fragment does not keep the destroyed view
        // hierarchy; a click handled after this point would find it null.
        this.binding = null;
        super.onDestroyView();
    }

    private void setupButton() {
        this.binding.footer.setButtonTextResource(R.string.button_request);
        // The method reference makes this fragment the handler, and the field texts are read at
        // click time, not at setup.
        this.binding.footer.setButtonAction(this::onSubmitClicked);
    }

    private void onSubmitClicked(View view) {
        // Both fields are passed as strings with no check here, username first, so empty fields
        // reach the presenter as empty strings.
        presenter.submit(this.binding.firstInput.getText().toString(), this.binding.secondInput.getText().toString());
    }

    public static JalriTorFragment newInstance() {
        return new JalriTorFragment();
    }

}
