/*
 * Static helpers that turn shape data into Android graphics objects and measure them, with no
 * state kept between calls. getFrame strokes fill and stroke paths with a Paint and unites their
 * drawn bounds through combineFrames and the cap and join mappings. getShapeFrame picks the
 * drawing box for a preset, stretching it to the adjustment handles for callouts. getPathInfo
 * builds a Path from custom geometry, and getPathEffect turns a stroke type into a dash pattern
 * scaled by the stroke width. The remaining methods copy, transform or intersect lists of paths.
 */
package com.zoho.shapes.util;

import Show.Fields;
import Show.Fields.GeometryField.PresetShapeGeometry;
import Show.Fields.StrokeField;

import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zoho.shapes.ColorTweaksProtos.ColorTweaks;
import com.zoho.shapes.CustomGeometryProtos.CustomGeometry;
import com.zoho.shapes.PathObjectProtos.PathObject;
import com.zoho.shapes.PresetProtos.Preset;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.build.PresetShapeProtos.PresetShape;
import com.zoho.shapes.view.data.DrawingData;
import com.zoho.shapes.view.data.DrawingLayer;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;
import java.util.Collections;

public class ShapeUtil {

    /**
     * Returns the union of the drawn bounds of all fill and stroke paths, or null when both lists
     * are null or empty. Paint.getFillPath turns each path into its stroked outline before it is
     * measured, so the bounds include line thickness. STROKE is read even when strokes is null, so
     * it must not be null.
     */
    public static RectF getFrame(ArrayList<Path> fills, ArrayList<Path> strokes, StrokeProtos.Stroke STROKE, float scale) {

        Paint p = new Paint();
        p.setStyle(Paint.Style.STROKE);

        Path formattedFill = new Path();

        // Fills are measured as a 1-unit outline, which pads their geometric bounds by half a unit
        // on each side.
        p.setStrokeWidth(1);

        RectF pathFrame = new RectF();
        RectF shapeFrame = null;

        if (fills != null) {

            for (Path fill : fills) {
                formattedFill.reset();
                p.getFillPath(fill, formattedFill);
                formattedFill.computeBounds(pathFrame, true);

                // The first measured path seeds the frame as a copy, because pathFrame is reused
                // for every path and combineFrames needs a frame to grow.
                if (shapeFrame == null) {
                    shapeFrame = new RectF(pathFrame);
                    continue;
                }
                combineFrames(shapeFrame, pathFrame);
            }
        }

        // Strokes use the real width times scale, e.g. width 2 at scale 1.5 gives 3, so straight
        // edges reach 1.5 past the path; joins and caps can reach further.
        p.setStrokeWidth(STROKE.getWidth() * scale);
        p.setStrokeJoin(ShapeUtil.getNativeJoin(STROKE.getJointype()));
        p.setStrokeCap(ShapeUtil.getNativeCap(STROKE.getCaptype()));

        if (strokes != null) {

            for (Path stroke : strokes) {
                formattedFill.reset();
                p.getFillPath(stroke, formattedFill);
                formattedFill.computeBounds(pathFrame, true);

                if (shapeFrame == null) {
                    shapeFrame = new RectF(pathFrame);
                    continue;
                }
                combineFrames(shapeFrame, pathFrame);
            }
        }

        return shapeFrame;
    }

    /**
     * Maps the document cap type to Paint's cap; FLAT becomes BUTT and any type not listed falls
     * back to SQUARE.
     */
    static Paint.Cap getNativeCap(StrokeField.CapType capType) {
        switch (capType) {
            case FLAT: {
                return Paint.Cap.BUTT;
            }
            case CROUND: {
                return Paint.Cap.ROUND;
            }
            case SQUARE: {
                return Paint.Cap.SQUARE;
            }
            default: {
                return Paint.Cap.SQUARE;
            }
        }
    }

    /**
     * Maps the document join type to Paint's join; any type not listed falls back to BEVEL.
     */
    static Paint.Join getNativeJoin(StrokeField.JoinType joinType) {
        switch (joinType) {
            case ROUND: {
                return Paint.Join.ROUND;
            }
            case MITER: {
                return Paint.Join.MITER;
            }
            case BEVEL: {
                return Paint.Join.BEVEL;
            }
            default: {
                return Paint.Join.BEVEL;
            }
        }
    }

    /**
     * Grows currentFrame in place to cover updateFrame, e.g. (0,0,10,10) with (5,-2,20,8) becomes
     * (0,-2,20,10); a null update or one with zero width or height changes nothing.
     */
    public static void combineFrames(RectF currentFrame, RectF updateFrame) {

        if (updateFrame == null || (updateFrame.left == updateFrame.right || updateFrame.top == updateFrame.bottom)) {
            return;
        }

        currentFrame.left = (currentFrame.left < updateFrame.left) ? currentFrame.left : updateFrame.left;
        currentFrame.right = (currentFrame.right > updateFrame.right) ? currentFrame.right : updateFrame.right;
        currentFrame.top = (currentFrame.top < updateFrame.top) ? currentFrame.top : updateFrame.top;
        currentFrame.bottom = (currentFrame.bottom > updateFrame.bottom) ? currentFrame.bottom : updateFrame.bottom;
    }

    /**
     * Transforms each path in place; a null list does nothing.
     */
    public static void transform(ArrayList<Path> paths, Matrix matrix) {
        if (paths != null) {
            for (Path path : paths) {
                path.transform(matrix);
            }
        }
    }

    /**
     * Looks up the preset shape by the geometry's string form and adds one entry per path list:
     * null when it has no fill, the fill's tweaks when the fill is not NONE, and nothing for a
     * NONE fill. Returns null for a null geometry or a shape with no path lists.
     */
    public static ArrayList<ColorTweaks> getTweaks(Fields.GeometryField.PresetShapeGeometry presetShapeGeometry) {

        if (presetShapeGeometry == null) {
            return null;
        }

        PresetShape presetShape = PresetShapeCreator.getPresetShapesMap().get("" + presetShapeGeometry);

        ArrayList<ColorTweaks> tweaks = null;

        for (PresetShape.PathList pathList : presetShape.getPathListList()) {

            if (tweaks == null) {
                tweaks = new ArrayList<>();
            }

            if (pathList.hasFill()) {
                PresetShape.PathList.PathFill fill = pathList.getFill();
                if (!fill.getFill().equals(PresetShape.PathList.FillXMLType.NONE)) {
                    tweaks.add(fill.getTweaks());
                }

            } else {
                tweaks.add(null);
            }
        }

        return tweaks;
    }

    /**
     * Returns the plain (0,0,width,height) box, or for the four callout types a box stretched to
     * reach the adjustment handles; a null preset gives null.
     */
    public static RectF getShapeFrame(Preset preset, float width, float height, ArrayList<PointF> adjustmentHandles) {
        if (preset == null) {
            return null;
        }

        RectF clipRect = null;
        PresetShapeGeometry key = preset.getType();
        boolean representsCallout = key.equals(PresetShapeGeometry.RECTANGULAR_CALLOUT) ||
                key.equals(PresetShapeGeometry.ROUNDED_RECTANGULAR_CALLOUT) || key.equals(PresetShapeGeometry.OVAL_CALLOUT)
                || key.equals(PresetShapeGeometry.CLOUD_CALLOUT);

        if (representsCallout) {
            clipRect = ShapeUtil.getClipRectByHandles(preset, width, height, adjustmentHandles);
        } else {
            clipRect = new RectF(0, 0, width, height);
        }
        return clipRect;
    }

    /**
     * Dash lengths are multiples of the stroke width so a pattern keeps its look at any thickness:
     * at width 3, DASH gives 12 on and 6 off, and DASHDOT gives 12, 6, 3, 6. Each array has an
     * even length, as DashPathEffect needs. A type not listed returns null.
     */
    public static PathEffect getPathEffect(StrokeField.StrokeType strokeType, float stroke) {
        switch (strokeType) {
            case SOLID: {
                return new DashPathEffect(new float[]{0, 0}, 0);
            }
            case SQUARE_DOT: {
                return new DashPathEffect(new float[]{stroke, stroke * 2}, 0);
            }
            case ROUND_DOT: {
                return new DashPathEffect(new float[]{stroke * 0.5f, stroke * 2}, 0);
            }
            case DASH: {
                return new DashPathEffect(new float[]{stroke * 4, stroke * 2}, 0);
            }
            case DASHDOT: {
                float gap = stroke * 2;
                return new DashPathEffect(new float[]{stroke * 4, gap, stroke, gap}, 0);
            }
            case LONG_DASH: {
                return new DashPathEffect(new float[]{(stroke * 8), stroke * 2}, 0);
            }
            case LONG_DASH_DOT: {
                float gap = stroke * 2;
                return new DashPathEffect(new float[]{(stroke * 8), gap, stroke, gap}, 0);
            }
            case LONG_DASH_DOT_DOT: {
                float gap = stroke * 2;
                return new DashPathEffect(new float[]{(stroke * 8), gap, stroke, gap, stroke, gap}, 0);
            }
        }
        return null;
    }

    // Grows the shape bounds so that every adjustment handle lies inside; cloud callouts get extra padding.
    private static RectF getClipRectByHandles(Preset preset, float width, float height, ArrayList<PointF> adjustmentHandles) {

        if (preset == null) {
            return null;
        }

        // Starts from the unpadded shape box, so handles lying inside it change nothing.
        float clipLeft = 0, clipRight = width;
        float clipTop = 0, clipBottom = height;


        if (adjustmentHandles != null && adjustmentHandles.size() != 0) {
            // Padding is 3.56% of the shorter side: width 200 and height 100 give 3.56.
            float min = height > width ? width : height;
            float padding = (float) (0.0356 * min);

            PresetShapeGeometry type = preset.getType();

            for (PointF point : adjustmentHandles) {
                float xPos = point.x;
                float yPos = point.y;
                // An edge moves out only when a handle lies beyond it, and the int cast truncates
                // toward zero: x = -12.7 sets left to -12, then -15.56 for a cloud callout with
                // that padding. Later handles are compared against the edge already moved.
                if (clipLeft > xPos) {
                    clipLeft = (int) xPos;
                    if (type.equals(PresetShapeGeometry.CLOUD_CALLOUT)) {
                        clipLeft -= padding;
                    }
                }

                if (clipRight < xPos) {
                    clipRight = (int) xPos;
                    if (type.equals(PresetShapeGeometry.CLOUD_CALLOUT)) {
                        clipRight += padding;
                    }
                }

                if (clipTop > yPos) {
                    clipTop = (int) yPos;
                    if (type.equals(PresetShapeGeometry.CLOUD_CALLOUT)) {
                        clipTop -= padding;
                    }
                }

                if (clipBottom < yPos) {
                    clipBottom = (int) yPos;
                    if (type.equals(PresetShapeGeometry.CLOUD_CALLOUT)) {
                        clipBottom += padding;
                    }
                }
            }
        }

        return new RectF(clipLeft, clipTop, clipRight, clipBottom);
    }

    /**
     * Appends a copy of each source path to target without clearing it; copies use the EVEN_ODD
     * rule, so overlapping sub-paths leave holes. Either list null does nothing.
     */
    public static void copy(ArrayList<Path> source, ArrayList<Path> target) {
        if (source == null || target == null) {
            return;
        }
        for (Path path : source) {
            Path clone = new Path(path);
            clone.setFillType(Path.FillType.EVEN_ODD);
            target.add(clone);
        }
    }

    /**
     * Builds one Path from the first path of the geometry, scaling from the path's own size to the
     * requested size, e.g. path width 100 drawn at 250 scales x by 2.5. The same Path object goes
     * into the fill, stroke and shadow lists, so changing one changes all three; the text box is
     * the whole frame.
     */
    public static PathInfo getPathInfo(CustomGeometry customGeometry, float width, float height) {

        if (customGeometry == null) {
            return null;
        }

        CustomGeometry.Path path = customGeometry.getPathListList().get(0);
        float scaleX = width / path.getWidth();
        float scaleY = height / path.getHeight();
        int cpSize = path.getPathCount();
        android.graphics.Path androidPath = new Path();
        for (int cp = 0; cp < cpSize; cp++) {
            PathObject object = path.getPath(cp);
            // Segment kinds are matched by constant name: CC takes two control points and an end
            // point, M moves, L draws a line, QC takes a control point then an end point.
            if (object.getType().toString().equals("CC")) {
                float cContPt[][] = new float[3][2];

                for (int j = 0; j < object.getCcCount(); j++) {
                    cContPt[j][0] = (object.getCc(j).getX()) * scaleX;
                    cContPt[j][1] = (object.getCc(j).getY()) * scaleY;
                }

                androidPath.cubicTo(cContPt[0][0], cContPt[0][1], cContPt[1][0], cContPt[1][1], cContPt[2][0], cContPt[2][1]);
            } else if (object.getType().toString().equals("M")) {
                if (object.hasM()) {
                    PathObject.Point m = object.getM();
                    androidPath.moveTo((m.getX()) * scaleX, (m.getY()) * scaleY);
                }
            } else if (object.getType().toString().equals("L")) {
                if (object.hasL()) {
                    PathObject.Point l = object.getL();
                    androidPath.lineTo(l.getX() * scaleX, l.getY() * scaleY);
                }
            } else if (object.getType().toString().equals("QC")) {
                PathObject.Point c1 = object.getQc(0);
                PathObject.Point c2 = object.getQc(1);
                androidPath.quadTo(c1.getX() * scaleX, c1.getY() * scaleY, c2.getX() * scaleX, c2.getY() * scaleY);
            }
            // The close flag is checked after any segment kind, closing the contour once that
            // segment is drawn.
            if (object.hasC() && object.getC()) {
                androidPath.close();
            }
        }

        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(new ArrayList<>(Collections.singleton(androidPath)));
        pathInfo.setStrokePaths(new ArrayList<>(Collections.singleton(androidPath)));
        pathInfo.setShadowFillPaths(new ArrayList<>(Collections.singleton(androidPath)));
        pathInfo.setTextBox(new RectF(0, 0, width, height));

        return pathInfo;
    }

    /**
     * Clips each fill path of each layer in place to the given path, first mapped through that
     * layer's transform matrix. Null or empty data does nothing and null layers are skipped.
     */
    public static void intersectPath(DrawingData drawingData, Path path) {
        if (drawingData == null || drawingData.size() <= 0) {
            return;
        }

        Matrix matrix = new android.graphics.Matrix();

        for (DrawingLayer drawingLayer : drawingData) {
            if (drawingLayer == null) {
                continue;
            }

            // A fresh copy and a reset matrix per layer keep the caller's path untouched and stop
            // one layer's transform building on another's.
            Path resPath = new Path(path);
            matrix.reset();
            if (drawingLayer.getTransformMatrix() != null) {
                matrix.postConcat(drawingLayer.getTransformMatrix());
            }

            resPath.transform(matrix);

            if (drawingLayer.hasFillPaths()) {
                for (Path fillPath : drawingLayer.getFillPaths()) {
                    fillPath.op(resPath, Path.Op.INTERSECT);
                }
            }
        }
    }
}
