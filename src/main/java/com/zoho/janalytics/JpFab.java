package com.zoho.janalytics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The floating bar of drawing tools over the screenshot. Each tool button carries its tool
 * constant as its tag; mapper marks the clicked one selected and reports its tool.
 */
public class JpFab extends LinearLayout {

    static final int scribble = 1;
    static final int blur = 2;
    static final int arrow = 3;

    public JpFab(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void mapper(View tool, JpFabClickListener listener) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i) == tool);
        }
        switch ((Integer) tool.getTag()) {
            case scribble:
                listener.onScribbleSelected();
                break;
            case blur:
                listener.onBlurSelected();
                break;
            case arrow:
                listener.onArrowSelected();
                break;
        }
    }
}
