/*
 * Toolbar item drawn as a TextAwesome view.
 */
package com.zoho.writer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zoho.writer.activity.listener.ToolbarClickListener;
import com.zoho.writer.view.TextAwesome;

public class ToolbarMenuView extends TextAwesome {

    public ToolbarMenuView(Context context) {
        super(context);
        setOnClickListener(new ToolbarClickListener());
    }

    /**
     * Unlike the single-argument constructor, this path attaches no ToolbarClickListener, so
     * XML-inflated items get no click handler here.
     */
    public ToolbarMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
