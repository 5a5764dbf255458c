package com.zoho.shapes.util;

import android.graphics.PointF;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import static java.lang.Math.acos;
import static java.lang.Math.atan2;
import static java.lang.Math.cos;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;

public class MathUtil {

    /**
     * Gives value between the given min and max with respect to input value(only if input value in between min and max range else it will use corrosponding min(or)max value)
     * <p>
     *
     * @param input Input value for which new value has to be computed
     * @param min
     * @param max
     * @return new value with respect of context
     *
     */
    static float limit(float input, float min, float max) {
        // If min is greater than max, min wins.
        return Math.max(Math.min(input, max), min);
    }

    static float maxLimit(float input, float max) {
        return Math.min(input, max);
    }


    /*
     * Determines the signed angle, in degrees, between two vectors.
     *
     * This implementation uses the acos method to determine the angle (Dot product of vectors)
     * In vector geometry, the angle between two vectors A.B could be
     * determined by:
     * angle = acos(A.B/|A|.|B|)
     * The sign is taken from the cross product of the two vectors.
     *
     * @param leftPoint first vector.
     * @param rightPoint second vector.
     * @return result angle.
     */

    static float angleBetweenTwoVectors(PointF leftPoint, PointF rightPoint) {
        // The result is in -180..180 degrees, negative when the cross product is negative.
        float sign = 1;
        float angle = 0;
        if (leftPoint.x * rightPoint.y - leftPoint.y * rightPoint.x < 0) {
            sign = -1;
        }
        float lengthLeftPoint = mod(leftPoint);
        float lengthRightPoint = mod(rightPoint);
        float value = (leftPoint.x * rightPoint.x + leftPoint.y * rightPoint.y) / (lengthLeftPoint * lengthRightPoint);
        // Rounding the cosine to five decimals pulls values like 1.0000001, which float error can
        // produce, back to 1, so acos does not return NaN.
        String formattedValue = new DecimalFormat("#.00000", new DecimalFormatSymbols(Locale.US)).format(value);
        double temp = sign * acos(Float.parseFloat(formattedValue));
        angle = (float) Math.toDegrees(temp);
        return angle;
    }

    private static float mod(PointF point) {
        return (float) sqrt(point.x * point.x + 0 + point.y * point.y);
    }

    /**
     * Gives the length of hypotenuse along the direction (base, height). Hypotenuse 10 with 3, 4
     * gives 6 here and 8 from sinTan.
     */
    static float cosTan(float hypotenuse, float base, float height) {
        float adjacent = (float) (hypotenuse * cos(atan2(height, base)));
        return adjacent;
    }

    static float sinTan(float hypotenuse, float base, float height) {
        float opposite = (float) (hypotenuse * sin(atan2(height, base)));
        return opposite;
    }

    /**
     * Rotates (x, y) by rotation degrees about (centerX, centerY): x' = cx + cos(x - cx) - sin(y -
     * cy), y' = cy + sin(x - cx) + cos(y - cy). With y pointing down, 90 turns (1, 0) about the
     * origin into (0, 1).
     */
    public static PointF getRotatedValue(float rotation, float x, float y, float centerX, float centerY) {
        return getRotatedValue(Math.round(rotation), x, y, centerX, centerY);
    }

    public static PointF getRotatedValue(int rotation, float x, float y, float centerX, float centerY) {
        double theta = Math.toRadians(rotation);
        float costheta = (float) Math.cos(theta);
        float sintheta = (float) (Math.sin(theta) * -1);
        float sinValue = (float) Math.sin(theta);
        float cosValue = (float) Math.cos(theta);

        PointF rotPoint = new PointF();
        rotPoint.x = (costheta * x) + (sintheta * y) + (centerY * sinValue - centerX * cosValue + centerX);
        rotPoint.y = (sinValue * x) + (cosValue * y) + (centerY - centerX * sinValue - centerY * cosValue);

        return rotPoint;
    }

    /**
     * Returns the axis-aligned bounds of the rotated rectangle as [min, max], taken over all four
     * rotated corners.
     */
    public static PointF[] getRotatedPoints(int rotation, float x, float y, float width, float height, float boundCenterX, float boundCenterY) {
        PointF outputPoints[] = new PointF[2];
        PointF point[] = new PointF[4];
        point[0] = getRotatedValue(rotation, x, y, boundCenterX, boundCenterY);
        point[1] = getRotatedValue(rotation, x + width, y, boundCenterX, boundCenterY);
        point[2] = getRotatedValue(rotation, x, y + height, boundCenterX, boundCenterY);
        point[3] = getRotatedValue(rotation, x + width, y + height, boundCenterX, boundCenterY);

        // Starting at the extremes lets the first corner set both bounds.
        PointF minPoint = new PointF(Float.MAX_VALUE, Float.MAX_VALUE);
        PointF maxPoint = new PointF(-Float.MAX_VALUE, -Float.MAX_VALUE);

        for (int i = 0; i < 4; i++) {
            minPoint.x = minPoint.x < point[i].x ? minPoint.x : point[i].x;
            minPoint.y = minPoint.y < point[i].y ? minPoint.y : point[i].y;
            maxPoint.x = maxPoint.x > point[i].x ? maxPoint.x : point[i].x;
            maxPoint.y = maxPoint.y > point[i].y ? maxPoint.y : point[i].y;
        }

        outputPoints[0] = minPoint;
        outputPoints[1] = maxPoint;

        return outputPoints;
    }

    public static float distanceBetweenPoints(PointF p1, PointF p2) {
        return (float) Math.sqrt((Math.pow((p2.x - p1.x), 2)) + (Math.pow((p2.y - p1.y), 2)));
    }

    public static double angleBetweenPoints(final PointF p1, final PointF p2) {
        // The y difference is flipped for y-down screens, so the angle grows counterclockwise on
        // screen. A p2 straight above p1 gives 90.
        double angle = Math.toDegrees(atan2(p1.y - p2.y, p2.x - p1.x));

        // Keep angle between 0°-360°
        if (angle < 0) {
            angle += 360;
        }

        return angle;
    }
}
