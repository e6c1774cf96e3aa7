package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.transaction2.TransactionType;
import app.transaction2.TransactionTypeResolver;
import app.ui.binding.ImageTextBinding;

import com.aldano.photoTan.mvp.model.TransactionModel;
import com.aldano.photoTan.network.notification.model.NotificationTransaction;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The rows of the pending-transaction list: the icon and title of each transaction's type. A tap
 * hands the row's transaction to the listener.
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.RowHolder> {

    private final Consumer<NotificationTransaction> onClick;
    private final List<NotificationTransaction> items = new ArrayList<>();

    public TransactionAdapter(Consumer<NotificationTransaction> onClick) {
        this.onClick = onClick;
    }

    /**
     * Replaces the rows and redraws the list.
     */
    public void setItems(List<NotificationTransaction> transactions) {
        items.clear();
        items.addAll(transactions);
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(ImageTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        NotificationTransaction transaction = items.get(position);
        TransactionModel model = transaction.getTransactionModel();
        TransactionType type = new TransactionTypeResolver(holder.itemView.getContext())
                .findTransactionType(model == null ? null : model.getTransactionIconStringIdentifier());
        holder.binding.iconView.setImageResource(type.getTransactionImageId());
        holder.binding.labelView.setText(type.getTransactionTitleId());
        holder.itemView.setOnClickListener(view -> onClick.accept(transaction));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {

        final ImageTextBinding binding;

        RowHolder(ImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
