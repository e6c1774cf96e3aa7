/*
 * Shows pending transactions in a RecyclerView, with PendingTransactionPresenterImpl driving it
 * through the PendingTransactionView callbacks. onCreateView inflates the binding, and
 * onViewCreated then sets up the layout manager, the divider and the adapter. The view callbacks
 * need all of that to have run first. The presenter chooses between showing the list, showing the
 * empty-state header, or opening one transaction's details, which starts
 * PendingTransactionActivity. onDestroyView clears the binding, so it is only usable between those
 * two callbacks.
 */
package app.comparators;

import adapters.TransactionAdapter;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base2.PresenterCompatFragment;

import app.ui.binding.RecyclerListBinding;

import app.activitycallbacks.ActivityCallbacks;

import com.aldano.photoTan.mvp.activities.transaction.PendingTransactionActivity;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import java.util.Collections;
import java.util.List;

import mapper.TransactionMapper;
import com.aldano.photoTan.R;

public class PendingTransactionFragment
    extends PresenterCompatFragment<PendingTransactionPresenter>
    implements PendingTransactionView, ActivityCallbacks {

    /**
     * The view binding instance.
     */
    private RecyclerListBinding binding;

    /**
     * The transaction adapter for the RecyclerView.
     */
    private TransactionAdapter adapter;

    private void setupAdapter() {
        // Row taps go to presenter.openTransaction, which comes straight back through
        // openTransactionDetails. Authorization goes through onTransactionClick instead.
        adapter = new TransactionAdapter(presenter::openTransaction);
        binding.recyclerView.setAdapter(adapter);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding.recyclerView.setLayoutManager(layoutManager);
        // The divider follows the layout manager's vertical orientation and is drawn with a solid
        // drawable in the listDividerColored color.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(requireContext(), layoutManager.getOrientation());
        int listDividerColored = ContextCompat.getColor(requireContext(), R.color.listDividerColored);
        Drawable listDivider = new ColorDrawable(listDividerColored);
        itemDecoration.setDrawable(listDivider);
        binding.recyclerView.addItemDecoration(itemDecoration);
    }

    static public PendingTransactionFragment newInstance() {
        return new PendingTransactionFragment();
    }

    @Override
    public void openTransactionDetails(NotificationTransaction transaction) {
        startActivity(PendingTransactionActivity.createIntent(getContext(), transaction));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        setupAdapter();
    }

    /**
     * This needs the fragment to be attached, because requireContext throws otherwise. The mapper
     * built here is where the presenter gets the transactions it passes to the service.
     */
    @Override protected PendingTransactionPresenter createPresenter() {
        TransactionMapper mapper = new TransactionMapper(requireContext());
        return new PendingTransactionPresenterImpl(this, mapper);
    }

    public void onTransactionClick(NotificationTransaction transaction) {
        presenter.authorizeTransaction(transaction);
    }

    @Override public boolean isRecreating() {
        return true;
    }

    @Override public void showTransactions(List<NotificationTransaction> transactions) {
        adapter.setItems(transactions);
        // List mode makes the status text and the list visible and hides the empty-state header;
        // showEmptyState does the exact reverse.
        binding.statusText.setVisibility(View.VISIBLE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.header.getRoot().setVisibility(View.GONE);
    }

    @Override public void showEmptyState() {
        // Clearing the adapter keeps old rows from appearing if the list is made visible again.
        adapter.setItems(Collections.<NotificationTransaction>emptyList());
        adapter.notifyDataSetChanged();
        binding.statusText.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);
        binding.header.getRoot().setVisibility(View.VISIBLE);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = RecyclerListBinding.inflate(inflater);
        onMessageReceived(getActivity(), getString(R.string.pending_transactions_title));
        return binding.getRoot();
    }

    @Override public void onDestroyView() {
        // The binding is dropped here because the view hierarchy it holds is gone; a later
        // onCreateView inflates a new one.
        binding = null;
        super.onDestroyView();
    }

}
