/*
 * Picks a TransactionType by searching a text for each type's localized title, read from the
 * resources of the given Context.
 */
package app.transaction2;

import android.content.Context;

import java.util.Locale;

public class TransactionTypeResolver {
    private final Context context;

    public TransactionTypeResolver(Context context) {
        this.context = context;
    }

    // Returns the first type whose localized title occurs in the upper-cased text.
    public TransactionType findTransactionType(String str) {
        // Null or empty text skips the search and returns UNMAPPED_TRANSACTION_TYPE.
        if (str != null && !str.isEmpty()) {
            for (TransactionType transactionType : TransactionType.values()) {
                // Only the input is upper-cased, with the default locale and anew for each type;
                // titles are compared as stored, so a match needs the title resource to be in
                // upper case.
                if (str.toUpperCase(Locale.getDefault()).contains(this.context.getString(transactionType.getTransactionTitleId()))) {
                    return transactionType;
                }
            }
        }
        return TransactionType.UNMAPPED_TRANSACTION_TYPE;
    }
}
