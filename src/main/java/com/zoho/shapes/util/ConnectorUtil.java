package com.zoho.shapes.util;

import android.graphics.Path;
import android.graphics.PathMeasure;

import com.zoho.shapes.MarkerProtos.Marker;

import Show.Fields.StrokeField;

/**
 * Line-end markers of a connector. A marker path is built at the origin with its tip there and
 * its body along +x; the connector moves it onto the line's end and rotates it by the angle that
 * getReducedPath works out, so the body lies along the line.
 */
public class ConnectorUtil {

    /** The shortened line and the rotation of the head and tail markers, in degrees. */
    public static class MarkerTransform {
        private final Path reducedPath;
        private final float hMarkerRotate;
        private final float tMarkerRotate;

        MarkerTransform(Path reducedPath, float hMarkerRotate, float tMarkerRotate) {
            this.reducedPath = reducedPath;
            this.hMarkerRotate = hMarkerRotate;
            this.tMarkerRotate = tMarkerRotate;
        }

        public Path getReducedPath() {
            return reducedPath;
        }

        public float getHMarkerRotate() {
            return hMarkerRotate;
        }

        public float getTMarkerRotate() {
            return tMarkerRotate;
        }
    }

    private static float factor(StrokeField.Size size) {
        switch (size) {
            case SMALL:
                return 2;
            case LARGE:
                return 5;
            default:
                return 3;
        }
    }

    private static float length(Marker marker, float width) {
        return Math.max(width, 1) * factor(marker.getWidth());
    }

    private static float breadth(Marker marker, float width) {
        return Math.max(width, 1) * factor(marker.getHeight());
    }

    /** How far the line stops short of its end: a closed marker's length, plus half the width for a round or square cap. */
    public static float getValueToReduce(Marker marker, float width, StrokeField.CapType capType) {
        if (marker.getType() == StrokeField.MarkerType.NONE) {
            return 0;
        }
        float capValue = capType == StrokeField.CapType.FLAT ? 0 : width / 2;
        if (marker.getType() == StrokeField.MarkerType.OPEN) {
            return capValue;
        }
        return length(marker, width) + capValue;
    }

    /** The marker's path at the origin, or null for NONE. An open marker is a stroked V, the others a closed triangle. */
    public static Path getMarker(Marker marker, float width) {
        if (marker.getType() == StrokeField.MarkerType.NONE) {
            return null;
        }
        float l = length(marker, width);
        float b = breadth(marker, width) / 2;
        Path path = new Path();
        path.moveTo(l, -b);
        path.lineTo(0, 0);
        path.lineTo(l, b);
        if (marker.getType() != StrokeField.MarkerType.OPEN) {
            path.close();
        }
        return path;
    }

    /** Cuts headValue off the line's start and tailValue off its end, and gives the markers' rotations. */
    public static MarkerTransform getReducedPath(Path line, float headValue, float tailValue) {
        PathMeasure measure = new PathMeasure(line, false);
        float total = measure.getLength();
        float[] tan = new float[2];
        measure.getPosTan(0, null, tan);
        float head = (float) Math.toDegrees(Math.atan2(tan[1], tan[0]));
        measure.getPosTan(total, null, tan);
        float tail = (float) Math.toDegrees(Math.atan2(-tan[1], -tan[0]));
        Path reduced = new Path();
        if (headValue + tailValue < total) {
            measure.getSegment(headValue, total - tailValue, reduced, true);
        }
        return new MarkerTransform(reduced, -head, -tail);
    }
}
