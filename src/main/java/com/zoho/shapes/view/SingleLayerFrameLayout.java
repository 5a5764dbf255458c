/*
 * A FrameLayout that adds only a constructor taking a context.
 */
package com.zoho.shapes.view;

import android.content.Context;
import android.widget.FrameLayout;

public class SingleLayerFrameLayout extends FrameLayout {

    public SingleLayerFrameLayout(Context context) {
        super(context);
    }
}
