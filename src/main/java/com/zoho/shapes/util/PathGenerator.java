/*
 * getPathInfo picks an outline for the shape type and returns it in a PathInfo. The PathInfo holds
 * the outline as a fill path, a copy as a stroke path, any handles, and the whole box as the text
 * box. For callouts, a triangle tail from the centre to the modifier point is merged into the
 * body. A straight connector returns early with one stroked line and nothing to fill. A null type
 * returns null.
 */
package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;
import java.util.List;

import Show.Fields.GeometryField.PresetShapeGeometry;

/**
 * Builds the paths of a preset geometry inside the box (left, top, width, height). Callout
 * modifiers are the tail point's offset from the centre, in 1/100000 of the width and height;
 * their handle is that point. Each path is both filled and stroked, except a connector's line,
 * which is only stroked.
 */
public class PathGenerator {

    /**
     * The tail's base width as a fraction of the box's smaller side. For a 200×100 box, the base
     * is 25 wide, so `half` is 12.5.
     */
    private static final float CALLOUT_BASE = 0.25f;

    public static PathInfo getPathInfo(PresetShapeGeometry type, float left, float top, float width, float height, List<Float> modifiers, int touchModifier) {
        if (type == null) {
            return null;
        }
        RectF box = new RectF(left, top, left + width, top + height);
        Path path = new Path();
        ArrayList<PointF> handles = new ArrayList<>();
        ArrayList<Path> fillPaths = new ArrayList<>();
        ArrayList<Path> strokePaths = new ArrayList<>();
        switch (type) {
            case OVAL:
                path.addOval(box, Path.Direction.CW);
                break;
            case RECTANGULAR_CALLOUT:
            case ROUNDED_RECTANGULAR_CALLOUT:
            case OVAL_CALLOUT:
            case CLOUD_CALLOUT:
                PointF tail = calloutPoint(box, modifiers);
                handles.add(tail);
                if (type == PresetShapeGeometry.RECTANGULAR_CALLOUT) {
                    path.addRect(box, Path.Direction.CW);
                } else if (type == PresetShapeGeometry.ROUNDED_RECTANGULAR_CALLOUT) {
                    // For example, a 200×100 box gets a corner radius of 100 / 6 ≈ 16.7.
                    float r = Math.min(width, height) / 6;
                    path.addRoundRect(box, r, r, Path.Direction.CW);
                } else {
                    path.addOval(box, Path.Direction.CW);
                }
                Path tailPath = new Path();
                float cx = box.centerX(), cy = box.centerY();
                float half = Math.min(width, height) * CALLOUT_BASE / 2;
                // The tail's base lies on a horizontal line through the centre, inside the body,
                // so the union gives one outline with the tail sticking out.
                tailPath.moveTo(cx - half, cy);
                tailPath.lineTo(tail.x, tail.y);
                tailPath.lineTo(cx + half, cy);
                tailPath.close();
                // op stores the union in `path` itself. `tailPath` is not kept.
                path.op(tailPath, Path.Op.UNION);
                break;
            case STRAIGHT_CONNECTOR:
                Path line = new Path();
                // The line runs from the box's top-left to its bottom-right, and no handles are
                // added.
                line.moveTo(box.left, box.top);
                line.lineTo(box.right, box.bottom);
                strokePaths.add(line);
                PathInfo lineInfo = new PathInfo();
                lineInfo.setFillPaths(fillPaths);
                lineInfo.setStrokePaths(strokePaths);
                lineInfo.setHandles(handles);
                lineInfo.setTextBox(box);
                return lineInfo;
            case RECT:
            case TABLECELL:
            // Any type not listed is drawn as a plain rectangle.
            default:
                path.addRect(box, Path.Direction.CW);
                break;
        }
        fillPaths.add(path);
        // The stroke list gets its own copy, so changing one path does not change the other.
        strokePaths.add(new Path(path));
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(fillPaths);
        pathInfo.setStrokePaths(strokePaths);
        pathInfo.setHandles(handles);
        pathInfo.setTextBox(box);
        return pathInfo;
    }

    private static PointF calloutPoint(RectF box, List<Float> modifiers) {
        // Missing modifiers use these defaults. For a 100×100 box at the origin, the point is (50
        // − 20.833, 50 + 62.5) = (29.2, 112.5), below the box.
        float dx = modifiers != null && modifiers.size() > 0 ? modifiers.get(0) : -20833;
        float dy = modifiers != null && modifiers.size() > 1 ? modifiers.get(1) : 62500;
        return new PointF(box.centerX() + box.width() * dx / 100000f, box.centerY() + box.height() * dy / 100000f);
    }
}
