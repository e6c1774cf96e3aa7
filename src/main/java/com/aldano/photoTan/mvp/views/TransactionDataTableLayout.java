package com.aldano.photoTan.mvp.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;

import app.ui.binding.TableRowPairBinding;
import app.ui.binding.TableRowSingleBinding;

import com.aldano.photoTan.R;
import com.aldano.photoTan.mvp.model.FreeTextModel;
import com.aldano.photoTan.mvp.model.Pair;
import com.aldano.photoTan.mvp.model.TransactionModel;

import strings.StringTable;

import app.ui.util.KeyboardHelper;

/**
 * The Transaction data table.
 */
public class TransactionDataTableLayout extends TableLayout {

    private final LayoutInflater inflater;


    public TransactionDataTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflater = LayoutInflater.from(context);
    }


    /**
     * Adds the free text row
     *
     * @param freeTextModel the free text model
     */
    private void addFreeTextRow(FreeTextModel freeTextModel) {
        TableRowSingleBinding binding = TableRowSingleBinding.inflate(inflater);
        // Line-break markers become <br> before parsing, because HTML parsing would otherwise fold
        // them into plain whitespace.
        final Spanned spanned = Html.fromHtml(toHtmlLineBreaks(freeTextModel.getHtmlFreeTextContent()));
        final CharSequence replacedSpanned = KeyboardHelper.trim(spanned);
        binding.label.setText(replacedSpanned);
        binding.label.setGravity(freeTextModel.getAlignmentReference());
        View rootView = binding.getRoot();
        // A free-text table has a single row, which always uses the odd-cell background.
        rootView.setBackgroundResource(R.drawable.background_table_cell_odd);
        addView(rootView);
    }


    /**
     * Create pair view.
     *
     * @param pair   the pair value.
     * @param number the row number
     * @return the view
     */
    private View createPairRow(Pair pair, int number) {
        // A header pair shows only its value text. Its key is just the header marker.
        View view = isHeaderPair(pair) ? createHeaderRow(pair.getValue().getText()) : createTwoColumnRow(number, pair.getKey().getText(), pair.getValue().getText());

        return view;
    }

    /**
     * Add pair rows to the table.
     *
     * @param transactionModel the transaction data model
     */
    private void addPairRows(TransactionModel transactionModel) {
        // The list index is the row number, so header rows also use up an index. For example,
        // pairs 0 and 2 get the even background and pair 1 the odd one.
        for (int i = 0; i < transactionModel.getValues().size(); i++) {
            addView(createPairRow(transactionModel.getValues().get(i), i));
        }
    }


    private String toHtmlLineBreaks(String target) {
        // The "\\n" and "\\r" literals match the two-character text backslash-n and backslash-r,
        // not real newline characters.
        return target.replace(StringTable.get(1571), "<br>")
                .replace("\\n", "<br>")
                .replace("\\r", "<br>");
    }

    /**
     * Creates two column row
     *
     * @param number the row index
     * @param first  the first label
     * @param second the second label
     * @return the view
     */
    private View createTwoColumnRow(int number, String first, String second) {
        final TableRowPairBinding binding = TableRowPairBinding.inflate(inflater);
        binding.labelFirst.setText(first);
        binding.labelSecond.setText(second);
        applyRowBackground(binding.getRoot(), number);
        View rootView = binding.getRoot();
        return rootView;
    }


    /**
     * Create the header row
     *
     * @param text the label text
     * @return the view
     */
    private View createHeaderRow(String text) {
        final TableRowSingleBinding binding = TableRowSingleBinding.inflate(inflater);

        binding.getRoot().setBackgroundResource(R.drawable.background_table_header);
        binding.label.setText(text);
        binding.label.setTypeface(binding.label.getTypeface(), Typeface.BOLD);
        return binding.getRoot();
    }


    private boolean isHeaderPair(Pair pair) {
        // This is an exact, case-sensitive match on the key text. Any other key yields a
        // two-column row.
        return pair.getKey().getText().equals(StringTable.get(1572));
    }


    /**
     * Apply row background depending on the row number
     *
     * @param rootView the root view (tableRow)
     * @param number   the row index
     */
    private void applyRowBackground(View rootView, int number) {
        // Indices 1, 3, 5 get the odd background. Indices 0, 2, 4 get the even one.
        if (number % 2 == 1) {
            rootView.setBackgroundResource(R.drawable.background_table_cell_odd);
        } else {
            rootView.setBackgroundResource(R.drawable.background_table_cell_even);
        }
    }


    /**
     * Adds the rows for the transaction data.
     *
     * @param transactionData the transaction data.
     */
    public void setTransactionData(TransactionModel transactionData) {
        // Rows are appended and existing rows are never removed, so a second call adds to the
        // current table.
        if (transactionData instanceof FreeTextModel) {
            addFreeTextRow((FreeTextModel) transactionData);
        } else {
            addPairRows(transactionData);
        }
    }


}
