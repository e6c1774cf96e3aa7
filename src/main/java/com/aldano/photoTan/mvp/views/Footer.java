package com.aldano.photoTan.mvp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.ActionButtonBinding;

/**
 * The Footer.
 */
public class Footer extends ConstraintLayout {

    /**
     * Stays null when the view is built in edit mode, so the setters below work only on an
     * inflated footer.
     */
    private ActionButtonBinding binding;

    public Footer(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Creates the footer.
     *
     * @param context      the context
     * @param attrs        the attributes
     * @param defStyleAttr the default style
     */
    public Footer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout editor preview skips inflation, so no binding is created there.
        if (!isInEditMode()) {
            initBinding(context);
        }
    }


    /**
     * Inflates the footer layout and attaches it to this view.
     *
     * @param context the context
     */
    private void initBinding(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        binding = ActionButtonBinding.inflate(layoutInflater, this, true);
    }


    /**
     * Sets the button onClick event listener.
     *
     * @param buttonAction the action
     */
    public void setButtonAction(OnClickListener buttonAction) {
        binding.actionButton.setOnClickListener(buttonAction);
        // The button becomes visible only once a click action has been set.
        binding.actionButton.setVisibility(View.VISIBLE);
    }


    /**
     * Enable button
     *
     * @param enabled true to enable
     */
    public void setButtonEnabled(boolean enabled) {
        binding.actionButton.setEnabled(enabled);
    }


    public void setButtonTextResource(int textResource) {
        binding.actionButton.setText(textResource);
    }
}
