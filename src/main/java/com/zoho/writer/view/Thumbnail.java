/*
 * Button that only inherits ButtonAwesome's writer_mobile font setup; each constructor passes
 * straight through to it.
 */
package com.zoho.writer.view;

import android.content.Context;
import android.util.AttributeSet;

public class Thumbnail extends ButtonAwesome {

    public Thumbnail(Context context) {
        super(context);
    }

    public Thumbnail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Thumbnail(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
