/*
 * Abstract base for a shape's view that stores the render scale and network API it is given and
 * declares the geometry, editing and fake-update hooks subclasses supply. When animation is on,
 * both draw passes paint the animation path with a CLEAR transfer mode after normal drawing,
 * erasing the pixels it covers. Rotated size and position are derived from the subclass's width,
 * height, left, top and rotation. A touch-down outside the shape's path is refused so the gesture
 * goes to views below.
 */
package com.zoho.shapes.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.zoho.shapes.AnimationPathListener;
import com.zoho.shapes.ShapeNetworkRequestApi;
import com.zoho.shapes.editor.BBoxView;

public abstract class BaseShapeView extends SingleLayerFrameLayout implements Target, AnimationPathListener {

    /**
     * Scale factor from the constructor; exposed only through getScale here.
     */
    private float scale = 1;
    /**
     * When true, each draw pass makes the view visible and erases the animation path.
     */
    private boolean isAnimationAvailable = false;
    /**
     * Its CLEAR mode removes whatever lies under the path instead of drawing colour.
     */
    private Paint paint;
    /**
     * Area to erase; replaced by setAnimationPath and emptied by setAnimationAvailable.
     */
    private Path path;
    private ShapeNetworkRequestApi shapeNetworkRequestApi;

    public BaseShapeView(Context context, ShapeNetworkRequestApi shapeNetworkRequestApi, float scale) {
        super(context);
        // With this flag the framework may skip onDraw when there is no background, so the erase
        // in dispatchDraw is the one that normally runs.
        setWillNotDraw(true);
        paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        path = new Path();
        this.shapeNetworkRequestApi = shapeNetworkRequestApi;
        this.scale = scale;
    }

    public float getScale() {
        return this.scale;
    }

    public ShapeNetworkRequestApi getShapeNetworkRequestApi() {
        return this.shapeNetworkRequestApi;
    }

    @Override
    public void setAnimationAvailable(boolean animationAvailable) {
        this.isAnimationAvailable = animationAvailable;
        // Empties the path whichever way animation is switched, so nothing is erased until a new
        // path arrives; this empties the caller's own object, since setAnimationPath keeps the
        // reference rather than a copy.
        this.path.reset();
    }

    @Override
    public void setAnimationPath(Path path) {
        this.path = path;
    }

    /**
     * Picasso callbacks do nothing in this class.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    /**
     * These four feed the rotated-bounds calculations below.
     */
    public abstract float getShapeWidth();

    public abstract float getShapeHeight();

    public abstract float getShapeLeft();

    public abstract float getShapeTop();

    /**
     * Width of the axis-aligned box around the rotated shape, w|cos| + h|sin|: 100 by 50 gives 50
     * at 90 degrees and about 106.1 at 45 degrees.
     */
    public float getRotatedShapeWidth() {
        double rotation = Math.toRadians(getShapeRotation());
        return (float) (getShapeWidth() * Math.abs(Math.cos(rotation)) + getShapeHeight() * Math.abs(Math.sin(rotation)));
    }


    /**
     * Height counterpart, h|cos| + w|sin|, so 100 by 50 at 90 degrees gives 100.
     */
    public float getRotatedShapeHeight() {
        double rotation = Math.toRadians(getShapeRotation());
        return (float) (getShapeHeight() * Math.abs(Math.cos(rotation)) + getShapeWidth() * Math.abs(Math.sin(rotation)));
    }

    /**
     * Keeps the rotated box centred on the shape: 100 wide rotated 90 degrees to 50 moves left by
     * 25.
     */
    public float getRotatedLeft() {
        return getShapeLeft() + (getShapeWidth() - getRotatedShapeWidth()) / 2;
    }

    public float getRotatedTop() {
        return getShapeTop() + (getShapeHeight() - getRotatedShapeHeight()) / 2;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children draw first, so the erase that follows also clears over them.
        super.dispatchDraw(canvas);

        if (isAnimationAvailable) {
            setVisibility(View.VISIBLE);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isAnimationAvailable) {
            setVisibility(View.VISIBLE);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * Returning false on the down event means this view gets none of the rest of that gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // A press outside the shape's own path is left to the views below.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !isTouchOnShapePath(event.getX(), event.getY())) {
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    public abstract boolean isShapeLocked();

    /**
     * In degrees, since the rotated-size methods convert it with Math.toRadians.
     */
    public abstract float getShapeRotation();

    /**
     * Gets the event's x and y as seen by dispatchTouchEvent, which unboxes the result, so it must
     * not return null.
     */
    public abstract Boolean isTouchOnShapePath(float Xvalue, float Yvalue);

    public abstract boolean isAspectRatioMaintained();

    public abstract BBoxView getBBoxView();

    public abstract String getShapeId();

    public abstract int getRotationValue();

    public abstract void removeFocus();

    public abstract void reRender();

    public abstract void updatePosition(float left, float top);

    public abstract Boolean getFlipH();

    public abstract Boolean getFlipV();

    public abstract void fakeUpdateTextFontSize(int slideSelectionStart, int selectionStart, int selectionEnd);

    public abstract void fakeUpdateTextParaSpaceAfter(int slideSelectionStart, int slideRelativeStartIndex, int slideRelativeEndIndex);

    public abstract void fakeUpdateTextFontColor(int slideSelectionStart, int slideRelativeStartIndex, int slideRelativeEndIndex);

    public abstract void fakeUpdateTextParaSpaceBefore(int slideSelectionStart, int slideRelativeStartIndex, int slideRelativeEndIndex);

    public abstract void fakeUpdateTextIndentSpecial(int slideSelectionStart, int slideRelativeStartIndex, int slideRelativeEndIndex);

    public abstract void fakeUpdateTextIndentBefore(int slideSelectionStart, int slideRelativeStartIndex, int slideRelativeEndIndex);

    public abstract void fakeUpdateTextLineSpace(int slideSelectionStart, int slideRelativeStartIndex, int slideRelativeEndIndex);

    public abstract void fakeUpdateRotation(float newRotation);

    public abstract void fakeUpdateStrokeColor(int color);

    public abstract void fakeUpdateTextBoxLeft(int slideSelectionStart, int slideRelativeStartIndex, int slideRelativeEndIndex);

    public abstract void fakeUpdateTextBoxTop(int slideSelectionStart, int slideRelativeStartIndex, int slideRelativeEndIndex);

    public abstract void fakeUpdateTextBoxRight(int slideSelectionStart, int slideRelativeStartIndex, int slideRelativeEndIndex);

    public abstract void fakeUpdateTextBoxBottom(int slideSelectionStart, int slideRelativeStartIndex, int slideRelativeEndIndex);

    public abstract void fakeUpdateFillPatterScale(float patternScale);

    public abstract void fakeUpdateFillPatternBackgroundColor(int patternBackgroundColor);

    public abstract void fakeUpdateFillPatternForegroundColor(int patternForegroundColor);

    public abstract void fakeUpdateFillPatternRotation(float patternRotation);

    public abstract void fakeUpdateFillColor(int fillColor);

    public abstract void fakeUpdateFillGradientTransparency(float GradientTransparency, int stopIndex);

    public abstract void fakeUpdateFillGradientColor(int color, int stopIndex);

    public abstract void fakeUpdateFillGradientStopPosition(float GradientStopPosition, int stopIndex);

    public abstract void fakeUpdateFillTransparency(float fillTransparency);

    public abstract void fakeUpdateFillGradientAngle(int fillGradientAngle);

    public abstract void fakeUpdateStrokeWidth(float strokeWidth);

    public abstract void fakeUpdateStrokeTransparency(float strokeTransparency);

    public abstract void fakeUpdateReflectionDistance(float reflectionDistance);

    public abstract void fakeUpdateShadowTransparency(float shadowTransparency);

    public abstract void fakeUpdateReflectionTransparency(float reflectionTransparency);

    public abstract void fakeUpdateReflectionSize(float reflectionSize);

    public abstract void fakeUpdateShadowAngle(float shadowAngle);

    public abstract void fakeUpdateShadowDistance(float shadowDistance);

    public abstract void fakeUpdateShadowBlur(float shadowBlur);

    public abstract void fakeUpdateLeft(int left);

    public abstract void fakeUpdateTop(int top);

    public abstract void fakeUpdateWidth(float width);

    public abstract void fakeUpdateHeight(float height);

}
