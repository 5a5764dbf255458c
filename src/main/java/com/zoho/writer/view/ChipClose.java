/*
 * Image view for a chip's close control that ties visibility to selection state: selecting it
 * shows it, and deselecting it sets GONE, so it takes no space in an unselected chip.
 */
package com.zoho.writer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class ChipClose extends AppCompatImageView {

    public ChipClose(Context context) {
        super(context);
    }

    public ChipClose(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChipClose(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setVisibility(selected ? View.VISIBLE : View.GONE);
    }
}
