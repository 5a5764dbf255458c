/*
 * Paints a DrawingData as a stack of DrawingLayers, each composited in its own saved layer as
 * fill, then stroke, then overlay. Layers flagged as inner shadow get an extra offset pass that
 * moves their paths and changes their paints' transfer modes in place before the common draw. When
 * animation is enabled, a path is then erased with a CLEAR paint over everything drawn. The data
 * and the animation path arrive through setters, and none of them triggers a redraw here.
 */
package com.zoho.shapes.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import com.zoho.shapes.AnimationPathListener;
import com.zoho.shapes.view.data.DrawingData;
import com.zoho.shapes.view.data.DrawingLayer;

import java.util.ArrayList;

public class ShapeCanvas extends View implements AnimationPathListener {

    /**
     * When true, onDraw erases the current animation path after the layers.
     */
    boolean isAnimationAvailable = false;
    private DrawingData drawingData;
    private Path path;
    private Paint paint;

    public ShapeCanvas(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeCanvas(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        // CLEAR erases the destination under the path instead of painting it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        path = new Path();
    }

    /**
     * This constructor and the attribute-set constructors create path and paint;
     * setAnimationAvailable and the animation branch of onDraw rely on them.
     */
    public ShapeCanvas(Context context, DrawingData drawingData) {
        super(context);
        paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        path = new Path();
        this.drawingData = drawingData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A null DrawingData draws nothing, not even the animation path.
        if (drawingData != null) {
            for (DrawingLayer drawingLayer : drawingData) {
                // Null layers are skipped.
                if (drawingLayer != null) {
                    if (drawingLayer.isInnerShadow()) {
                        // The saved layer is the layer frame moved back by the path transform,
                        // matching the shifted paths below.
                        canvas.saveLayer(drawingLayer.getFrame().left - drawingLayer.getPathTransform().first, drawingLayer.getFrame().top - drawingLayer.getPathTransform().second, drawingLayer.getFrame().right - drawingLayer.getPathTransform().first, drawingLayer.getFrame().bottom - drawingLayer.getPathTransform().second, null, Canvas.ALL_SAVE_FLAG);
                        Matrix matrix = new Matrix();
                        // Paths are moved in place and belong to the layer, so the reverse move
                        // below is needed to leave them where they started.
                        matrix.postTranslate(-drawingLayer.getPathTransform().first, -drawingLayer.getPathTransform().second);

                        for (Path path1 : drawingLayer.getFillPaths()) {
                            path1.transform(matrix);
                        }

                        for (Path path1 : drawingLayer.getStrokePaths()) {
                            path1.transform(matrix);
                        }

                        // Clearing the transfer mode makes the first pass paint normally, undoing
                        // the DST_OUT left from the previous draw.
                        for (Paint fillPaint : drawingLayer.getFillPaints()) {
                            fillPaint.setXfermode(null);
                        }
                        for (Paint strokePaint : drawingLayer.getStrokePaints()) {
                            strokePaint.setXfermode(null);
                        }
                        // First pass: the offset shape painted normally.
                        drawFill(canvas, drawingLayer);
                        drawStroke(canvas, drawingLayer);

                        matrix.reset();
                        matrix.postTranslate(drawingLayer.getPathTransform().first, drawingLayer.getPathTransform().second);

                        for (Path path1 : drawingLayer.getFillPaths()) {
                            path1.transform(matrix);
                        }

                        for (Path path1 : drawingLayer.getStrokePaths()) {
                            path1.transform(matrix);
                        }

                        // The paints keep DST_OUT after onDraw, so the shared pass below, at the
                        // original position, cuts the shape out of the offset copy; the reset
                        // above restores normal mode on the next draw.
                        for (Paint fillPaint : drawingLayer.getFillPaints()) {
                            fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                        }
                        for (Paint strokePaint : drawingLayer.getStrokePaints()) {
                            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                        }

                    } else {
                        canvas.saveLayer(drawingLayer.getFrame().left, drawingLayer.getFrame().top, drawingLayer.getFrame().right, drawingLayer.getFrame().bottom, null, Canvas.ALL_SAVE_FLAG);
                    }

                    // For inner shadows this is the cut-out pass; for other layers it is the plain
                    // draw.
                    drawFill(canvas, drawingLayer);
                    drawStroke(canvas, drawingLayer);
                    drawOverlay(canvas, drawingLayer);
                    // Restoring merges the layer back, so each layer's transfer modes act only
                    // against that layer's own pixels.
                    canvas.restore();
                }
            }

            if (isAnimationAvailable) {
                // Drawn outside every saved layer, so it erases pixels of all layers under the
                // path.
                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * Fills the layer frame with each overlay paint, shifted like the inner shadow pass when that
     * flag is set.
     */
    private void drawOverlay(Canvas canvas, DrawingLayer drawingLayer) {
        if (drawingLayer != null && drawingLayer.hasOverlayPaints()) {
            ArrayList<Paint> drawingLayerOverlayPaints = drawingLayer.getOverlayPaints();
            for (Paint paint1 : drawingLayerOverlayPaints) {
                if (drawingLayer.isInnerShadow()) {
                    canvas.drawRect(drawingLayer.getFrame().left - drawingLayer.getPathTransform().first, drawingLayer.getFrame().top - drawingLayer.getPathTransform().second, drawingLayer.getFrame().right - drawingLayer.getPathTransform().first, drawingLayer.getFrame().bottom - drawingLayer.getPathTransform().second, paint1);
                } else {
                    canvas.drawRect(drawingLayer.getFrame(), paint1);
                }
            }
        }
    }

    private void drawStroke(Canvas canvas, DrawingLayer drawingLayer) {
        if (drawingLayer != null && drawingLayer.hasStrokePaints() && drawingLayer.hasStrokePaths()) {
            ArrayList<Paint> strokePaints = drawingLayer.getStrokePaints();
            // One visible paint is applied to every stroke path; a single fully transparent paint
            // draws nothing.
            if (strokePaints.size() == 1 && strokePaints.get(0).getAlpha() != 0) {
                for (Path strokePath : drawingLayer.getStrokePaths()) {
                    canvas.drawPath(strokePath, strokePaints.get(0));
                }
            } else if (strokePaints.size() > 1) {
                // With several paints, paint i strokes path i, so there must be at least as many
                // paths as paints; null or fully transparent paints are skipped.
                for (int index = 0; index < strokePaints.size(); index++) {
                    if (strokePaints.get(index) != null && strokePaints.get(index).getAlpha() != 0) {
                        canvas.drawPath(drawingLayer.getStrokePaths().get(index), strokePaints.get(index));
                    }
                }
            }
        }
    }

    private void drawFill(Canvas canvas, DrawingLayer drawingLayer) {
        if (drawingLayer != null && drawingLayer.hasFillPaints() && drawingLayer.hasFillPaths()) {
            ArrayList<Paint> fillPaints = drawingLayer.getFillPaints();
            if (fillPaints.size() == 1 && fillPaints.get(0).getAlpha() != 0) {
                for (Path fillPath : drawingLayer.getFillPaths()) {
                    canvas.drawPath(fillPath, fillPaints.get(0));
                }
            } else if (fillPaints.size() > 1) {
                for (int index = 0; index < fillPaints.size(); index++) {
                    // Fill paints are not null-checked here, so every entry must be non-null, and
                    // path i must exist for each paint i.
                    if (fillPaints.get(index).getAlpha() != 0) {
                        canvas.drawPath(drawingLayer.getFillPaths().get(index), fillPaints.get(index));
                    }
                }
            }
        }
    }

    public DrawingData getDrawingData() {
        return drawingData;
    }

    public void setDrawingData(DrawingData drawingData) {
        this.drawingData = drawingData;
    }

    @Override
    public void setAnimationAvailable(boolean animationAvailable) {
        isAnimationAvailable = animationAvailable;
        // Empties the current path object, which may be the one passed to setAnimationPath, so set
        // the flag before handing over a new path.
        path.reset();
    }

    @Override
    public void setAnimationPath(Path animationPath) {
        // Keeps the caller's Path object itself, so later changes to it show on the next draw.
        path = animationPath;
    }
}
