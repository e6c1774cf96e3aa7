package com.aldano.photoTan.mvp.model;

import java.io.Serializable;

/**
 * A mutable text value with layout attributes. Unset numbers are 0 and unset text is null. It is
 * serialized inside Pair, so any new field must also be serializable.
 */
public class SimpleFormattedText implements Serializable {

    private int allignment;
    private int color;
    private String text;
    private int textOptions;
    private int textSize;

    public int getAllignment() {
        return allignment;
    }

    public int getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    public int getTextOptions() {
        return textOptions;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setAllignment(int allignment) {
        this.allignment = allignment;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextOptions(int textOptions) {
        this.textOptions = textOptions;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
