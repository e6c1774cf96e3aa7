package app.transaction.confirm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.d_2;
import androidx.fragment.app.f_2;

import com.aldano.photoTan.R;

import app.ui.binding.FooterImageTextBinding;

import resources.DrawableHelper;

import navigation.TransactionNavigator;

import strings.StringTable;

/**
 * Final screen that shows the icon, subtitle and description of an Outcome, together with a close
 * button.
 */
public class OutcomeFragment
        extends f_2
{
    private FooterImageTextBinding binding;

    private TransactionNavigator listener;
    private Outcome outcome;

    private void onButtonClick(View view)
    {
        listener.onClose();
    }

    /**
     * The Outcome is stored as a serializable argument. As an enum, it serializes by name.
     */
    public static OutcomeFragment newInstance(Outcome outcome)
    {
        OutcomeFragment fragment = new OutcomeFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringTable.get(1845), outcome);
        fragment.z4(bundle);
        return fragment;
    }

    private void setupButton()
    {
        binding.footer.setButtonTextResource(R.string.common_close);
        binding.footer.setButtonAction(this::onButtonClick);
    }

    private void hideActionBar()
    {
        // The instanceof check guards the casts. Any other host leaves its action bar unchanged.
        if (F1() instanceof d_2) {
            ((d_2)F1()).g3().s(false);
            ((d_2)F1()).g3().x(false);
        }
    }

    private void bindContent()
    {
        // When f() returns null the image is skipped, but both texts are still set.
        if (f() != null) {
            binding.image.setImageDrawable(DrawableHelper.getDrawable(f(), outcome.getIconId()));
        }

        binding.subtitleText.setText(outcome.getSubtitleTextId());
        binding.titleText.setText(outcome.getDescriptionTextId());
    }

    @Override
    public void n3(Context context)
    {
        super.n3(context);

        // The host must implement TransactionNavigator. Any other context fails immediately with
        // IllegalStateException.
        if (context instanceof TransactionNavigator) {
            listener = (TransactionNavigator) context;
        } else {
            throw new IllegalStateException(StringTable.get(1846));
        }
    }

    @Override
    public void q3(Bundle savedInstanceState)
    {
        super.q3(savedInstanceState);

        if (d2() != null) {
            outcome = (Outcome) d2().getSerializable(StringTable.get(1847));
        }
    }

    @Override
    public View u3(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState)
    {
        binding = FooterImageTextBinding.inflate(inflater);

        hideActionBar();
        bindContent();
        setupButton();

        return binding.getRootView();
    }

    @Override
    public void x3()
    {
        // The binding is dropped here and created again in u3.
        binding = null;
        super.x3();
    }

    @Override
    public void y3()
    {
        listener = null;
        super.y3();
    }
}
