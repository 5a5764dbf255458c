/*
 * Lets the user mark up a feedback screenshot. The constructor walks the context wrappers to the
 * hosting feedback activity. It takes the activity's screenshot and builds a coarse copy by
 * shrinking another bitmap by BLUR_FACTOR and stretching it back. A touch gesture fills `current`,
 * and on lift the mark moves to `marks` and the redo list is cleared. Undo and redo move the last
 * mark between `marks` and `undone`, treating both as stacks. The activity's static undo and redo
 * buttons are shown or hidden to match whether each list is empty.
 */
package com.zoho.janalytics;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the screenshot of a bug report and lets the user mark it: scribble draws freehand, arrow
 * draws an arrow from where the finger goes down to where it lifts, blur hides the dragged
 * rectangle behind a coarse copy of the screenshot. Marks can be undone and redone.
 */
public class TouchView extends View {

    /**
     * For example, a 1080×1920 bitmap shrinks to 67×120 and is stretched back, so each coarse
     * pixel covers about 16×16.
     */
    private static final int BLUR_FACTOR = 16;

    private Bitmap screenshot;
    private Bitmap blurred;
    /**
     * The tool is copied into each Mark at finger-down, so switching tools never changes marks
     * already drawn.
     */
    private int tool = JpFab.scribble;
    private final List<Mark> marks = new ArrayList<>();
    /**
     * Marks taken back by undo; the last entry is the next one redo restores. Any new mark clears
     * this list.
     */
    private final List<Mark> undone = new ArrayList<>();
    /**
     * The mark being drawn while a finger is down; it stays null between gestures.
     */
    private Mark current;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, so one Rect is not allocated per frame.
     */
    private final Rect viewRect = new Rect();

    /**
     * Scribble draws `path`. Arrow and blur use only the start and end points.
     */
    private static class Mark {
        int tool;
        Path path = new Path();
        float startX, startY, endX, endY;
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.RED);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(8);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        ShakeForFeedbackActivity activity = findActivity(context);
        if (activity != null) {
            screenshot = activity.screenToBlur;
            if (activity.screenBlur != null) {
                // Math.max(1, …) stops a side from rounding to zero pixels, which
                // createScaledBitmap rejects. A 10-pixel-wide bitmap would otherwise give 10 / 16
                // = 0.
                Bitmap small = Bitmap.createScaledBitmap(activity.screenBlur,
                        Math.max(1, activity.screenBlur.getWidth() / BLUR_FACTOR),
                        Math.max(1, activity.screenBlur.getHeight() / BLUR_FACTOR), true);
                blurred = Bitmap.createScaledBitmap(small, activity.screenBlur.getWidth(), activity.screenBlur.getHeight(), true);
            }
        }
    }

    private static ShakeForFeedbackActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ShakeForFeedbackActivity) {
                return (ShakeForFeedbackActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Returned when no feedback activity wraps the context. The view then has no screenshot,
        // and blur marks fall back to a gray fill.
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ShakeForFeedbackActivity.redo != null) {
            // Only the redo button gets its click handler here.
            ShakeForFeedbackActivity.redo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRedoPress();
                }
            });
        }
        // Sets the buttons' starting visibility from the current lists.
        toggleVisibilityOfUndoRedo();
    }

    void onClickScribble() {
        tool = JpFab.scribble;
    }

    void onClickBlur() {
        tool = JpFab.blur;
    }

    void onClickArrow() {
        tool = JpFab.arrow;
    }

    void onUndoPress() {
        if (!marks.isEmpty()) {
            // Removing from the end means repeated undos take marks back newest first, and redo
            // restores them in the reverse order.
            undone.add(marks.remove(marks.size() - 1));
            invalidate();
        }
        toggleVisibilityOfUndoRedo();
    }

    void onRedoPress() {
        if (!undone.isEmpty()) {
            marks.add(undone.remove(undone.size() - 1));
            invalidate();
        }
        toggleVisibilityOfUndoRedo();
    }

    /**
     * Undo shows while there is a mark to take back, redo while there is one to put back.
     */
    void toggleVisibilityOfUndoRedo() {
        if (ShakeForFeedbackActivity.undo != null) {
            ShakeForFeedbackActivity.undo.setVisibility(marks.isEmpty() ? GONE : VISIBLE);
        }
        if (ShakeForFeedbackActivity.redo != null) {
            ShakeForFeedbackActivity.redo.setVisibility(undone.isEmpty() ? GONE : VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // getAction is not masked, so pointer actions and cancel reach default. They return false
        // without a redraw and leave `current` unchanged.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = new Mark();
                current.tool = tool;
                current.startX = current.endX = x;
                current.startY = current.endY = y;
                current.path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.endX = x;
                    current.endY = y;
                    current.path.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.endX = x;
                    current.endY = y;
                    current.path.lineTo(x, y);
                    marks.add(current);
                    // A new mark ends the redo history, just as in a text editor.
                    undone.clear();
                    current = null;
                    toggleVisibilityOfUndoRedo();
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewRect.set(0, 0, getWidth(), getHeight());
        if (screenshot != null) {
            // The screenshot is stretched to fill the whole view, whatever its size.
            canvas.drawBitmap(screenshot, null, viewRect, null);
        }
        for (Mark mark : marks) {
            drawMark(canvas, mark);
        }
        // The unfinished mark is drawn last, on top of the committed ones.
        if (current != null) {
            drawMark(canvas, current);
        }
    }

    private void drawMark(Canvas canvas, Mark mark) {
        switch (mark.tool) {
            case JpFab.blur:
                // Min and max order the corners, so dragging up or left still gives a rectangle
                // with positive width and height.
                RectF area = new RectF(Math.min(mark.startX, mark.endX), Math.min(mark.startY, mark.endY),
                        Math.max(mark.startX, mark.endX), Math.max(mark.startY, mark.endY));
                if (blurred != null) {
                    canvas.save();
                    canvas.clipRect(area);
                    // The blurred copy is scaled to the view just like the screenshot, so the
                    // clipped part lines up with the picture under it.
                    canvas.drawBitmap(blurred, null, viewRect, null);
                    canvas.restore();
                } else {
                    Paint fill = new Paint();
                    fill.setColor(Color.GRAY);
                    canvas.drawRect(area, fill);
                }
                break;
            case JpFab.arrow:
                canvas.drawLine(mark.startX, mark.startY, mark.endX, mark.endY, linePaint);
                // The head is two 40-pixel strokes at ±150° from the line's direction. For a
                // left-to-right arrow (angle 0), they point back toward the upper left and lower
                // left.
                double angle = Math.atan2(mark.endY - mark.startY, mark.endX - mark.startX);
                for (double side : new double[]{angle + Math.PI * 5 / 6, angle - Math.PI * 5 / 6}) {
                    canvas.drawLine(mark.endX, mark.endY, (float) (mark.endX + 40 * Math.cos(side)),
                            (float) (mark.endY + 40 * Math.sin(side)), linePaint);
                }
                break;
            default:
                // Scribble, and any other tool value, draws the freehand path.
                canvas.drawPath(mark.path, linePaint);
                break;
        }
    }
}
