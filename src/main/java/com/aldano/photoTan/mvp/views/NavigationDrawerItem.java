/*
 * A navigation drawer row that builds its image-and-text layout into itself, optionally fills the
 * left icon and the title from XML attributes, and lets callers change the icon and text later or
 * mark the row as selected. The row keeps no selected flag of its own, so a caller that changes
 * the selection must call setCellSelected on every affected row.
 */
package com.aldano.photoTan.mvp.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ImageTextItemBinding;

import com.aldano.photoTan.R;

public class NavigationDrawerItem extends ConstraintLayout {

    private final ImageTextItemBinding binding;


    public NavigationDrawerItem(Context context) {
        this(context, null);
    }

    public NavigationDrawerItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationDrawerItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ImageTextItemBinding.inflate(inflater, this);
        // attrs is null when the row is built in code through the one-argument constructor, so no
        // attributes are read and the icon and title stay as the layout defines them until setIcon
        // or setItemText is called.
        if (attrs != null) {
            applyAttributes(context, attrs, defStyleAttr);
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InstructionItem, defStyleAttr, 0);
        try {
            // index 0: icon, index 1: text
            binding.imageLeft.setImageDrawable(typedArray.getDrawable(0));
            // If an attribute is not set, the TypedArray returns null, so the image or text is
            // cleared rather than left at its layout value.
            binding.titleText.setText(typedArray.getString(1));
        } finally {
            // The recycle call sits in finally so the TypedArray is given back even when setting
            // the drawable or text throws.
            typedArray.recycle();
        }
    }

    public void setCellSelected(boolean selected) {
        // INVISIBLE rather than GONE keeps the right image's space, so the title does not move
        // when selection changes.
        int imageVisibility = selected ? VISIBLE : INVISIBLE;
        int backgroundColor = selected ? R.color.blueDark : R.color.blueLight;
        binding.imageRight.setVisibility(imageVisibility);
        // The colour resource id is resolved to an ARGB value first, because setBackgroundColor
        // takes a colour and not a resource id.
        setBackgroundColor(getContext().getColor(backgroundColor));
    }

    public void setIcon(@DrawableRes int resourceId) {
        binding.imageLeft.setImageResource(resourceId);
        invalidate();
    }

    public void setItemText(@StringRes int resourceId) {
        binding.titleText.setText(resourceId);
        invalidate();
    }
}
