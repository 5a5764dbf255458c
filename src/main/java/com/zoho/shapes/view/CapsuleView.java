/*
 * Frame layout that only stores a horizontal and vertical padding pair, set together through
 * setPaddingValue and read back separately.
 */
package com.zoho.shapes.view;

import android.content.Context;

public class CapsuleView extends SingleLayerFrameLayout {

    private float paddingX;
    private float paddingY;

    public CapsuleView(Context context) {
        super(context);

    }

    public void setPaddingValue(float paddingX, float paddingY) {
        this.paddingX = paddingX;
        this.paddingY = paddingY;
    }

    public float getPaddingY() {
        return paddingY;
    }

    public float getPaddingX() {
        return paddingX;
    }
}
