/*
 * An image view that draws its bitmap clipped to a circle and outlined by a stroked ring.
 * onMeasure stores the measured size in width and height, which onDraw reads. onDraw fetches the
 * current bitmap from the drawable, scales it to that size and paints it through a BitmapShader as
 * a filled circle, then strokes the border on the same circle. When no bitmap has ever been found,
 * it falls back to the normal ImageView drawing.
 */
package com.zoho.writer.editor.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zoho.writer.editor.R;
import com.zoho.writer.editor.utils.DisplayUtils;

public class CircularImageView extends AppCompatImageView {

    private BitmapShader shader;

    /**
     * Last measured size in pixels, written by onMeasure and read by onDraw; both are 0 until the
     * first measure.
     */
    private int width;
    private int height;

    private Paint paint;
    private Paint paintBorder;

    /**
     * Starts as 2 dp and is converted to pixels once in setup; after that it holds pixels.
     */
    private int strokeWidth = 2;
    private Bitmap image;

    public CircularImageView(Context context) {
        super(context);
        setup(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup(context, attrs);
    }

    private void setup(Context context, AttributeSet attrs) {

        strokeWidth = (int) DisplayUtils.convertDpToPixel(strokeWidth, context);

        paint = new Paint();
        paint.setAntiAlias(true);
        paintBorder = new Paint();

        if (attrs != null) {
            // The borderColor attribute falls back to white. recycle returns the TypedArray and
            // must come after the last read from it.
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView);
            setBorderColor(attributes.getColor(R.styleable.CircularImageView_borderColor, Color.WHITE));
            attributes.recycle();
        } else {
            setBorderColor(Color.WHITE);
        }

        paintBorder.setAntiAlias(true);
        paintBorder.setStyle(Paint.Style.STROKE);
        paintBorder.setStrokeWidth(strokeWidth);
    }

    /**
     * Null-checked because paintBorder is only created in setup. invalidate requests a redraw so
     * the new color shows.
     */
    public void setBorderColor(int borderColor) {
        if (paintBorder != null) {
            paintBorder.setColor(borderColor);
        }

        this.invalidate();
    }

    public void setBorderColor(String hexColor) {
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
        this.setBorderColor(Color.parseColor(hexColor));
    }

    private void loadBitmap() {
        BitmapDrawable bitmapDrawable = null;
        // image is replaced only when the drawable is a BitmapDrawable, so any other drawable
        // leaves the previous bitmap in place and it is drawn again.
        Drawable drawable = getDrawable();
        if (drawable instanceof BitmapDrawable) {
            bitmapDrawable = (BitmapDrawable) getDrawable();
        }

        if (bitmapDrawable != null) {
            this.image = bitmapDrawable.getBitmap();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        loadBitmap();

        // Both center coordinates use width/2, so the circle is centered only in a square view.
        // Example: width 100 px and stroke 4 px give center 50 and radius 50 - 8 = 42.
        int circleCenter = width / 2;

        if (image != null) {
            // The bitmap is rescaled to the stored width and height on every draw, so in a
            // non-square view the image is stretched before it is clipped.
            Bitmap scaledImage = Bitmap.createScaledBitmap(image, width, height, false);
            shader = new BitmapShader(scaledImage, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint.setShader(shader);
            int circleWidth = circleCenter - (2 * strokeWidth);
            canvas.drawCircle(circleCenter, circleCenter, circleWidth, paint);
            // The border is stroked on the same radius, with its stroke centered on the edge of
            // the image circle.
            canvas.drawCircle(circleCenter, circleCenter, circleWidth, paintBorder);
        } else {
            super.onDraw(canvas);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        // measureHeight also receives the width spec, but only the height spec affects its result.
        int height = measureHeight(heightMeasureSpec, widthMeasureSpec);

        this.width = width;
        this.height = height;

        setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        int result;
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // In AT_MOST or UNSPECIFIED mode the width field from the previous measure is kept,
            // which is 0 before any exact measure.
            result = width;
        }

        return result;
    }

    private int measureHeight(int measureSpecHeight, int measureSpecWidth) {
        int mode = MeasureSpec.getMode(measureSpecHeight);
        int size = MeasureSpec.getSize(measureSpecHeight);

        int result;
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = height;
        }

        return result;
    }
}
