package com.aldano.photoTan.mvp.model;

import app.ndef.ParseContext;

import java.util.ArrayList;
import java.util.List;

/**
 * A transaction made of formatted free text rather than key/value pairs, so the base list is
 * always empty.
 */
public class FreeTextModel extends TransactionModel {
    private final String htmlFreeTextContent;
    private final String clearTextContent;
    private final int alignmentReference;
    private final int defaultTypeFace;


    public FreeTextModel(String htmlFreeTextContent,
                         String clearTextContent,
                         int alignmentReference,
                         int defaultTypeFace,
                         String signature,
                         ParseContext parseContext)  {
        // The base class needs a list. An empty one means the base icon lookup would find nothing,
        // which is why it is overridden below.
        super(getEmptyArray(), signature, parseContext);
        this.htmlFreeTextContent = htmlFreeTextContent;
        this.clearTextContent = clearTextContent;
        this.alignmentReference = alignmentReference;
        this.defaultTypeFace = defaultTypeFace;
    }

    private static List<Pair> getEmptyArray(){
        return new ArrayList<>();
    }

    public int getAlignmentReference() {
        return alignmentReference;
    }

    public String getClearTextContent() {
        return clearTextContent;
    }

    public int getDefaultTypeFace() {
        return defaultTypeFace;
    }

    public String getHtmlFreeTextContent() {
        return htmlFreeTextContent;
    }

    /**
     * With no pairs, the clear text serves as the icon identifier.
     */
    @Override
    public String getTransactionIconStringIdentifier() {
        return getClearTextContent();
    }
}
