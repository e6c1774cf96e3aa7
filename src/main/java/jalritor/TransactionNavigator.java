package jalritor;

import com.aldano.photoTan.mvp.model.TransactionBundle;

/**
 * The host Context must implement this interface, or the fragment throws in onAttach.
 */
public interface TransactionNavigator {
    void openTransaction(TransactionBundle transactionBundle);
}
