/*
 * TextView that lets one registered listener react after each of its layout passes. The view
 * passes itself to the listener so the listener can read its final size and position.
 */
package com.zoho.writer.zeditor.popupwindows;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * <code>PopupItemTextView</code> is a custom TextView that notifies a {@link LayoutListener} after each layout pass.
 */
public class PopupItemTextView extends TextView {

    public interface LayoutListener {
        void onLayout(PopupItemTextView popupItemTextView);
    }

    /**
     * Only one listener is held: setting a new one replaces the old one, and setting null turns
     * notifications off.
     */
    LayoutListener layoutListener;

    public void setOnLayoutListener(LayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    public PopupItemTextView(Context context) {
        super(context);
    }

    public PopupItemTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupItemTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PopupItemTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The superclass runs first so the listener sees bounds and text layout that are already
        // updated.
        super.onLayout(changed, left, top, right, bottom);
        if (layoutListener != null) {
            layoutListener.onLayout(this);
        }
    }
}
