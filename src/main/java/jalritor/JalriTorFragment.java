package jalritor;

import network.auth.AuthenticateApi;
import app.activation6.AuthorizationDataCreator;
import app.ui.binding.TwoFieldFormBinding;
import app.device.NetworkConnectivityChecker;

import mvp.BaseFragment;

import util.KeyboardHelper;
import util.LayoutChangeListener;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aldano.photoTan.mvp.model.TransactionBundle;

import strings.StringTable;

public class JalriTorFragment extends BaseFragment<JalriTorView> implements TransactionView {
    private TwoFieldFormBinding binding;
    private TransactionNavigator listener;

    private void setupLayoutListener() {
        this.binding.getRootView().addOnLayoutChangeListener(new LayoutChangeListener(this.binding.contentScrollView));
    }

    @Override
    public void G3() {
        // The keyboard is hidden only when W2 is non-null, and always before the superclass call.
        if (W2() != null) {
            KeyboardHelper.hideKeyboard(s4(), W2());
        }
        super.G3();
    }

    @Override
    protected JalriTorView createPresenter() {
        NetworkConnectivityChecker networkConnectivityChecker = new NetworkConnectivityChecker(t4());
        return new JalriTorPresenter(this, new AuthenticateApi(networkConnectivityChecker, AuthenticateApi.AuthenticationFlow.ACTIVATION_IMAGE), new AuthorizationDataCreator(networkConnectivityChecker));
    }

    /**
     * Only the second input is cleared; the first keeps its text.
     */
    @Override
    public void clearInput() {
        this.binding.secondInput.getText().clear();
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    @Override
    public void n3(Context context) {
        super.n3(context);
        if (context instanceof TransactionNavigator) {
            this.listener = (TransactionNavigator) context;
            return;
        }
        throw new IllegalStateException(StringTable.a(1648));
    }

    @Override
    public void y3() {
        // After y3, a showTransaction call would hit a null listener and throw
        // NullPointerException.
        this.listener = null;
        super.y3();
    }

    @Override
    public void showTransaction(TransactionBundle transactionBundle) {
        this.listener.openTransaction(transactionBundle);
    }

    @Override
    public View u3(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The binding lives from u3 until x3 sets it to null. setup, clearInput and the submit
        // handler all read it and assume it is set.
        TwoFieldFormBinding inflate = TwoFieldFormBinding.inflate(layoutInflater);
        this.binding = inflate;
        setupToolbar(F1(), U2(2131820588));
        // Must run after the binding is assigned, since the layout listener and the button both
        // use its views.
        setup();
        return this.binding.getRootView();
    }

    private void setup() {
        setupLayoutListener();
        setupButton();
    }

    @Override
    public void x3() {
        this.binding = null;
        super.x3();
    }

    private void setupButton() {
        this.binding.footer.setButtonTextResource(2131820630);
        this.binding.footer.setButtonAction(this::onSubmitClicked);
    }

    /**
     * Sends the first input, then the second, as plain strings that may be empty.
     */
    private void onSubmitClicked(View view) {
        ((JalriTorView) presenter).submit(this.binding.firstInput.getText().toString(), this.binding.secondInput.getText().toString());
    }

    public static JalriTorFragment newInstance() {
        return new JalriTorFragment();
    }

}
