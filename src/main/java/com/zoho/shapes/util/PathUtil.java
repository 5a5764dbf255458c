/*
 * Turns shape descriptions into Android Path geometry wrapped in PathInfo. Preset shapes go
 * through PathGenerator with the caller's adjustment values, or the preset's defaults from
 * PresetShapeCreator when none are given. Custom geometry protos are replayed segment by segment
 * into one scaled Path. The arc helpers turn two endpoints, radii and large-arc/sweep flags into
 * an ellipse bounding rectangle plus start and sweep angles, and pass them between methods as
 * JSONObjects with fixed string keys. checkBraceMax clamps a brace adjustment, and
 * toCubicControlPoints raises a quadratic Bézier to a cubic one.
 */
package com.zoho.shapes.util;

import Show.Fields;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import com.zoho.shapes.CustomGeometryProtos;
import com.zoho.shapes.PathObjectProtos;
import com.zoho.shapes.build.PresetShapeProtos;
import com.zoho.shapes.view.data.PathInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PathUtil{


    /**
     * Radii are the absolute x and y distances between the two points, so (0,0) and (10,5) give rx
     * 10 and ry 5. (x2,y2) becomes the start point in getCenter and (x1,y1) the end point.
     */
    static JSONObject getXCurve( float x2, float y2, float x1, float y1, Boolean largeArc, Boolean sweep)
    {
        float rx = Math.abs(x1-x2);
        float ry = Math.abs(y1-y2);
        return getArcCurve(rx, ry, x1, y1, largeArc,sweep,x2,y2);
    }

    /**
     * Returns rect_left, rect_top, rect_right and rect_bot from the center plus or minus rx and ry
     * as passed in, not the radii getCenter may enlarge, plus startAngle and sweepAngle. If
     * reading the center fails, all six values stay 0.
     */
    static JSONObject getArcCurve(float rx, float ry, float x1, float y1, Boolean largeArc, Boolean sweep,float x2,float y2)
    {
        JSONObject d = new JSONObject();
        // The slots are phi, fA and fS for getCenter, and phi is always 0 here. sweep sets fA to 1
        // and largeArc clears fS, so largeArc true with sweep false gives fA 0 and fS 0, hence s =
        // -1 and a non-positive sweep.
        float flags[] = new float[3];
        flags[0] = 0;
        flags[1] = 0;
        flags[2] = 1;
        if (largeArc) {
            flags[2] = 0;
        }
        if (sweep) {
            flags[1] = 1;
        }
        d = getCenter(rx, ry, x2, y2, x1, y1, flags[0], flags[1], flags[2]);
        float rect_left = 0, rect_top = 0, rect_right = 0, rect_bot = 0, startAngle = 0, sweepAngle = 0;
        try {
            float cx = (float) d.getDouble("centerX");
            float cy = (float) d.getDouble("centerY");
            rect_left = cx - rx;
            rect_top = cy - ry;
            rect_right = cx + rx;
            rect_bot = cy + ry;
            sweepAngle = (float) d.getDouble("sweepAngle");
            startAngle = (float) d.getDouble("startAngle");
        }catch (
        JSONException e) {
            e.printStackTrace();
        }
        // A fresh object, so centerX and centerY are not part of the result.
        d = new JSONObject();
        try {
            d.put("rect_left", rect_left);
            d.put("rect_top", rect_top);
            d.put("rect_right", rect_right);
            d.put("rect_bot", rect_bot);
            d.put("startAngle", startAngle);
            d.put("sweepAngle", sweepAngle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return d;
    }


    /**
     * Computes the ellipse center and the start and sweep angles of an arc from (x1,y1) to
     * (x2,y2), with axis rotation phi and the two flags compared in the sign and sweep steps
     * below.
     */
    private static JSONObject getCenter(float rx, float ry, float x1, float y1, float x2,
                                        float y2, float phi, float fA, float fS) {
        float cx, cy, startAngle, sweepAngle;

        // A zero radius would divide by zero in B and in the center offset.
        if (rx == 0.0) {
            rx = 0.0001f;
        }
        if (ry == 0.0) {
            ry = 0.0001f;
        }
        // The center offset uses the radii before they are made positive and scaled
        float radiusX = rx;
        float radiusY = ry;

        // Half the endpoint difference, rotated by -phi, is the start point measured from the
        // chord midpoint.
        double xPrimeT = (Math.cos(phi) * ((x1 - x2) * 0.5) + Math.sin(phi) * ((y1 - y2) * 0.5));
        float xPrime = (float) xPrimeT;
        float yPrime = (float) (-Math.sin(phi) * ((x1 - x2) * 0.5) + Math.cos(phi)
                * ((y1 - y2) * 0.5));
        // When the endpoints coincide, this keeps the radicand's denominator from being zero.
        yPrime = yPrime == 0 ? 0.00000001f : yPrime;
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        // B above 1 means the ellipse cannot reach both points, and scaling by sqrt(B) makes it
        // just fit. For example, rx = ry = 1 with points 4 apart gives xPrime ±2 and B 4, so the
        // radii become 2.
        float B = ((xPrime * xPrime) / (rx * rx)) + ((yPrime * yPrime) / (ry * ry));
        if (B > 1)
        {
            rx *= Math.sqrt(B);
            ry *= Math.sqrt(B);
        }
        // Chooses which of the two possible centers is used.
        float s = (fA == fS) ? -1 : 1;
        double radicand = ((rx * rx) * (ry * ry) - (rx * rx) * (yPrime * yPrime) - (ry * ry)
                * (xPrime * xPrime))
                / ((rx * rx) * (yPrime * yPrime) + (ry * ry) * (xPrime * xPrime));
        float coef = 0;
        // A negative or near-zero radicand means the radii just span the chord, so the center is
        // the midpoint. For (0,0) to (2,0) with rx = ry = 1: xPrime -1, radicand about 0, center
        // (1,0).
        if (radicand < 0.0000001) {
            coef = 0;
        } else {
            coef = (float) (s * Math.sqrt(radicand));
        }

        float cxPrime = coef * (radiusX * (yPrime / radiusY));
        float cyPrime = coef * (-(radiusY * (xPrime / radiusX)));
        float[] C = new float[] {
                0, 0
        };
        // Rotates the offset back by phi and shifts it by the chord midpoint.
        C[0] = (float) (Math.cos(phi) * cxPrime + Math.sin(phi) * -(cyPrime));
        C[1] = (float) (Math.sin(phi) * cxPrime + Math.cos(phi) * cyPrime);

        C[0] = (float) (C[0] + ((x1 + x2) * 0.5));
        C[1] = (float) (C[1] + ((y1 + y2) * 0.5));

        cx = C[0];
        cy = C[1];

        float[] transformedCenter = new float[] {
                cx, cy
        };

        // The start angle runs from the unit x axis to the start point, with both scaled onto the
        // unit circle.
        PointF vector1 = new PointF();
        vector1.x = 1;
        vector1.y = 0;
        PointF vector2 = new PointF();
        vector2.x = (xPrime - cxPrime) / rx;
        vector2.y = (yPrime - cyPrime) / ry;
        startAngle = MathUtil.angleBetweenTwoVectors(vector1, vector2);

        // The end point lies at (-xPrime, -yPrime) relative to the midpoint, and the sweep runs
        // from the start vector to it.
        vector1 = new PointF();
        vector1.x = (xPrime - cxPrime) / rx;
        vector1.y = (yPrime - cyPrime) / ry;
        vector2 = new PointF();
        vector2.x = (-xPrime - cxPrime) / rx;
        vector2.y = (-yPrime - cyPrime) / ry;
        sweepAngle = MathUtil.angleBetweenTwoVectors(vector1, vector2) % 360;

        // fS 0 forces the sweep into (-360, 0] and fS 1 into [0, 360).
        if (fS == 0 && sweepAngle > 0) {
            sweepAngle -= 360;
        }

        if (fS == 1 && sweepAngle < 0) {
            sweepAngle += 360;
        }

        JSONObject arcParams = new JSONObject();
        try {
            arcParams.put("centerX", transformedCenter[0]);
            arcParams.put("centerY", transformedCenter[1]);
            arcParams.put("sweepAngle", sweepAngle);
            arcParams.put("startAngle", startAngle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return arcParams;
    }

    /**
     * Needs at least two modifiers and overwrites index 0 in the caller's list. For width 100,
     * height 200 and [0.5, 0.25]: braceSize 50, innerHeight 150, refShortEdge 0.125, coordinates
     * min(50, 25) = 25, index 0 becomes 0.25, and it returns [50, 25].
     */
    static float[] checkBraceMax(List<Float> modifiersList, float shapeWidth , float shapeHeight){
        float coordinates;
        float braceSize = modifiersList.get(1) * shapeHeight;

        float innerHeight = shapeHeight - braceSize;
        float refShortEdge = 0;
        if (innerHeight < braceSize)
        {
            if (shapeHeight != 0)
                refShortEdge = (float) (innerHeight * 0.5 / shapeHeight);
        }else {
            if (shapeHeight != 0)
                refShortEdge = (float) (braceSize * 0.5 / shapeHeight);
        }
        coordinates = getCoordinates(modifiersList.get(0), shapeWidth, shapeHeight, refShortEdge, 'y');
        float minValue = Math.min(shapeWidth, shapeHeight);
        if (coordinates != 0 && minValue != 0) modifiersList.set(0, coordinates / minValue);
        return new float[]{braceSize,coordinates};
    }
    /**
     * Caps number times the shorter side at refShortEdge times the side named by axis. Any other
     * axis uses the shorter side.
     */
    private static float getCoordinates(float number, float shapeWidth,float shapeHeight,float refShortEdge,char axis){
        float minInt = Math.min(shapeWidth,shapeHeight);
        float numValue = number * minInt;
        float shortEdge = minInt * refShortEdge;

        if( axis == 'x' )
            shortEdge = shapeWidth  * refShortEdge;
        else if(axis == 'y')
            shortEdge = shapeHeight  * refShortEdge;

        return Math.min(numValue, shortEdge);
    }

    /**
     * Works on a copy of the adjustment values, so the caller's list is left as it was.
     */
    public static PathInfo getPathInfo(Fields.GeometryField.PresetShapeGeometry presetShapeGeometry, float width, float height, List<Float> modifiers) {
        String presetShapeName = presetShapeGeometry.name();
        List<Float> adjList;

        if (modifiers != null && modifiers.size() > 0) {
            adjList = new ArrayList<>(modifiers);
        } else {
            // Needs PresetShapeCreator.populateData to have run, because a missing key yields null
            // here.
            PresetShapeProtos.PresetShape presetShape = PresetShapeCreator.getPresetShapesMap().get("" + presetShapeName);
            adjList = new ArrayList<>(presetShape.getModifiersList());
        }

        PathInfo pathInfo = PathGenerator.getPathInfo(presetShapeGeometry, 0, 0, width, height, adjList, 0);
        if (pathInfo != null) {
            ArrayList<Path> shadowFillPaths = new ArrayList<>();
            List<Path> paths = pathInfo.getFillPaths();
            // "can" shadows only its second-to-last fill path and names containing "action" only
            // their last, so these need at least two and one fill paths.
            if (presetShapeName.equals("can")) {
                shadowFillPaths.add(paths.get(paths.size() - 2));
            } else if (presetShapeName.contains("action")) {
                shadowFillPaths.add(paths.get(paths.size() - 1));
            } else {
                if (paths != null) shadowFillPaths.addAll(paths);
            }
            pathInfo.setShadowFillPaths(shadowFillPaths);
        }
        return pathInfo;
    }

    public static PathInfo getCustomPathInfo(CustomGeometryProtos.CustomGeometry pathList , float width, float height){
        if (pathList == null) return null;
        // Only the first path of the geometry is drawn.
        CustomGeometryProtos.CustomGeometry.Path path = pathList.getPathListList().get(0);
        // Maps the path's own coordinate space onto the target size, so a path 100 wide drawn at
        // 200 gives xRatio 2.
        float xRatio = width/path.getWidth();
        float yRatio = height/path.getHeight();
        int pathCount = path.getPathCount();
        android.graphics.Path shape = new android.graphics.Path();
        for (int k = 0; k < pathCount ; k++) {
            PathObjectProtos.PathObject pathObject = path.getPath(k);
            // Segment kinds are matched by the enum's string form, and other kinds draw nothing.
            if (pathObject.getType().toString().equals("CC")) {
                // Three control points are expected, and any slot without a cc entry stays at 0.
                float[][] q = new float[3][2];
                for (int i = 0; i < pathObject.getCcCount(); i++) {
                    q[i][0] = pathObject.getCc(i).getX() * xRatio;
                    q[i][1] = pathObject.getCc(i).getY() * yRatio;
                }
                shape.cubicTo(q[0][0], q[0][1], q[1][0], q[1][1], q[2][0], q[2][1]);
            } else if(pathObject.getType().toString().equals("M")) {
                if(pathObject.hasM()) {
                    PathObjectProtos.PathObject.Point point = pathObject.getM();
                    shape.moveTo(point.getX() * xRatio, point.getY() * yRatio);
                }
            } else if(pathObject.getType().toString().equals("L")) {
                if(pathObject.hasL()) {
                    PathObjectProtos.PathObject.Point point = pathObject.getL();
                    shape.lineTo(point.getX() * xRatio,point.getY() * yRatio);
                }
            } else if(pathObject.getType().toString().equals("QC")) {
                PathObjectProtos.PathObject.Point control = pathObject.getQc(0);
                PathObjectProtos.PathObject.Point endPoint = pathObject.getQc(1);
                shape.quadTo(control.getX() * xRatio, control.getY() * yRatio, endPoint.getX() * xRatio, endPoint.getY() * yRatio);
            }
            // The close flag is applied after the segment of the same object has been added.
            if(pathObject.hasC()) {
                boolean close = pathObject.getC();
                if(close) {
                    shape.close();
                }
            }
        }
        // The fill, stroke and shadow lists all hold the same Path instance.
        PathInfo pathInfo = new PathInfo();
        pathInfo.setFillPaths(new ArrayList<>(Collections.singleton(shape)));
        pathInfo.setStrokePaths(new ArrayList<>(Collections.singleton(shape)));
        pathInfo.setShadowFillPaths(new ArrayList<>(Collections.singleton(shape)));
        pathInfo.setTextBox(new RectF(0,0,width,height));
        return pathInfo;
    }

    /**
     * Uses the start point p1, the quadratic control control1 and the end control2: c1 = p1/3 +
     * 2·control1/3 and c2 = 2·control1/3 + control2/3. For example, (0,0), (3,3), (6,0) gives c1
     * (2,2) and c2 (4,2).
     */
    static float[] toCubicControlPoints( float p1x, float p1y,float control1X,float control1Y,float control2X, float control2Y)
    { // Convert quadratic bezier path to cubic path.
        float c1x, c2x, c1y, c2y;
        c1x = control1X * 0.6666667f;
        c1y = control1Y * 0.6666667f;
        c2x = c1x + (control2X * 0.33333334f);
        c2y = c1y + (control2Y * 0.33333334f);
        c1x = c1x + (p1x * 0.33333334f);
        c1y = c1y + (p1y * 0.33333334f);
        return new float[] { c1x, c1y, c2x, c2y};
    }

}
