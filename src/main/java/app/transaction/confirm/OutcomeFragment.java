/*
 * Shows the result screen after a transaction finishes. newInstance stores an Outcome in the
 * arguments bundle, onCreate reads it back, and onCreateView inflates the layout and fills the
 * icon and both texts from that Outcome's resource ids. The host activity must implement
 * TransactionNavigator, which onAttach checks, and the close button sends the user back to the
 * main screen through it. The action bar's up and home buttons are turned off while this screen is
 * built.
 */
package app.transaction.confirm;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.aldano.photoTan.R;

import app.ui.binding.FooterImageTextBinding;

import androidx.core.content.ContextCompat;

import navigation.TransactionNavigator;

import strings.StringTable;

public class OutcomeFragment
        extends Fragment
{
    private FooterImageTextBinding binding;

    private TransactionNavigator listener;
    private Outcome outcome;

    /**
     * Bound to the footer button in setupButton; listener is only set between onAttach and
     * onDetach.
     */
    private void onButtonClick(View view)
    {
        listener.navigateToMain();
    }

    public static OutcomeFragment newInstance(Outcome outcome)
    {
        OutcomeFragment fragment = new OutcomeFragment();
        Bundle bundle = new Bundle();
        // onCreate reads the outcome back with this same key; the enum goes into the bundle as a
        // Serializable.
        bundle.putSerializable(StringTable.get(1847), outcome);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupButton()
    {
        binding.footer.setButtonTextResource(R.string.common_close);
        binding.footer.setButtonAction(this::onButtonClick);
    }

    private void hideActionBar()
    {
        // Both calls run only when the host is an AppCompatActivity; any other host keeps its bar
        // unchanged.
        if (getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
        }
    }

    private void bindContent()
    {
        // When getContext() returns null the image is skipped, but both texts are still set.
        if (getContext() != null) {
            binding.image.setImageDrawable(ContextCompat.getDrawable(getContext(), outcome.getIconId()));
        }

        binding.subtitleText.setText(outcome.getSubtitleTextId());
        // The description resource goes into the title view, while the subtitle view gets the
        // subtitle resource.
        binding.titleText.setText(outcome.getDescriptionTextId());
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        // Fails at attach time when the activity cannot navigate, rather than at the first button
        // click.
        if (context instanceof TransactionNavigator) {
            listener = (TransactionNavigator) context;
        } else {
            throw new IllegalStateException(StringTable.get(1846));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            outcome = (Outcome) getArguments().getSerializable(StringTable.get(1847));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState)
    {
        // Inflated without the container, so the unattached root is returned for the fragment
        // manager to add.
        binding = FooterImageTextBinding.inflate(inflater);

        hideActionBar();
        bindContent();
        setupButton();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        // The binding is dropped here and created again in onCreateView.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onDetach()
    {
        listener = null;
        super.onDetach();
    }
}
