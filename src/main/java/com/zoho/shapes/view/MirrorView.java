/*
 * Draws an upside-down copy of another view, faded by a linear gradient mask from the given alpha
 * at the top to transparent, for use as a reflection.
 */
package com.zoho.shapes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;

public class MirrorView extends View {

    private Paint paint;
    private View child;
    private float distance;
    private float position;
    private int alpha;
    private float height;

    public MirrorView(Context context, View child, float distance, float position, int alpha) {
        super(context);
        // A hardware layer gives the view its own buffer, so the DST_IN mask fades only the
        // mirrored pixels and not what lies beneath.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        this.distance = distance;
        this.child = child;
        this.position = position;
        this.alpha = alpha;
        setWillNotDraw(false);
        updatePaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (child != null) {
            ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
            canvas.save();
            // Flips vertically about the child's center; the halves use integer division, so a
            // height of 101 flips about 50.
            canvas.scale(1, -1, layoutParams.width / 2, layoutParams.height / 2);
            child.draw(canvas);
            canvas.restore();
            // DST_IN keeps the drawn copy only where the gradient is opaque.
            canvas.drawRect(0, 0, layoutParams.width, layoutParams.height, paint);
        }
    }

    private void updatePaint() {
        if (paint == null) {
            paint = new Paint();
            paint.setStyle(Paint.Style.FILL);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }
        // The gradient runs from the top down to height times position, so 200 and 0.5 give 100;
        // CLAMP leaves everything below that transparent. Before a height is set, position itself
        // is the end point.
        LinearGradient gradient = new LinearGradient(0, 0, 1e-07f, height != 0 ? height * position : position, Color.argb(alpha, 0, 0, 0), Color.TRANSPARENT, Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    public float getDistance() {
        return distance;
    }

    public void setHeight(float height) {
        this.height = height;
        updatePaint();
    }
}
