/*
 * Every field starts unset (null, 0 or false) and changes only through its setter, and each getter
 * returns exactly the object that was set. The two path lists and three paint lists are
 * independent of one another. Each list has a has* check that treats a null list and an empty list
 * alike, so a reader can skip an absent list with a single test.
 */
package com.zoho.shapes.view.data;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Pair;

import java.util.ArrayList;

/**
 * One drawn layer of a shape (the shape itself or its shadow): the paths with the paints that
 * fill and stroke them, the frame they occupy and the transform that placed them.
 */
public class DrawingLayer {

    /**
     * Kept as a plain int with no range check; this class gives the value no meaning, and it reads
     * 0 until setDrawingLayerType is called.
     */
    private int drawingLayerType;
    /**
     * Lists are held by reference: setFillPaths keeps the caller's list and getFillPaths returns
     * that same object, so adding to the list afterwards changes this layer too.
     */
    private ArrayList<Path> fillPaths;
    private ArrayList<Path> strokePaths;
    private ArrayList<Paint> fillPaints;
    private ArrayList<Paint> strokePaints;
    private ArrayList<Paint> overlayPaints;
    /**
     * Null until setFrame is called; the RectF is stored as given, so moving that rectangle later
     * moves this layer's frame as well.
     */
    private RectF frame;
    private Pair<Float, Float> padding;
    private Pair<Float, Float> pathTransform;
    private Matrix transformMatrix;
    /**
     * False by default, so a layer counts as not an inner shadow unless setInnerShadow(true) is
     * called.
     */
    private boolean innerShadow;

    public int getDrawingLayerType() {
        return drawingLayerType;
    }

    public void setDrawingLayerType(int drawingLayerType) {
        this.drawingLayerType = drawingLayerType;
    }

    public ArrayList<Path> getFillPaths() {
        return fillPaths;
    }

    public void setFillPaths(ArrayList<Path> fillPaths) {
        this.fillPaths = fillPaths;
    }

    /**
     * Returns false both before any setter call and after setFillPaths(new ArrayList<>()); it is
     * true only once the list holds at least one path.
     */
    public boolean hasFillPaths() {
        return fillPaths != null && !fillPaths.isEmpty();
    }

    public ArrayList<Path> getStrokePaths() {
        return strokePaths;
    }

    public void setStrokePaths(ArrayList<Path> strokePaths) {
        this.strokePaths = strokePaths;
    }

    public boolean hasStrokePaths() {
        return strokePaths != null && !strokePaths.isEmpty();
    }

    public ArrayList<Paint> getFillPaints() {
        return fillPaints;
    }

    public void setFillPaints(ArrayList<Paint> fillPaints) {
        this.fillPaints = fillPaints;
    }

    public boolean hasFillPaints() {
        return fillPaints != null && !fillPaints.isEmpty();
    }

    public ArrayList<Paint> getStrokePaints() {
        return strokePaints;
    }

    public void setStrokePaints(ArrayList<Paint> strokePaints) {
        this.strokePaints = strokePaints;
    }

    public boolean hasStrokePaints() {
        return strokePaints != null && !strokePaints.isEmpty();
    }

    public ArrayList<Paint> getOverlayPaints() {
        return overlayPaints;
    }

    public void setOverlayPaints(ArrayList<Paint> overlayPaints) {
        this.overlayPaints = overlayPaints;
    }

    public boolean hasOverlayPaints() {
        return overlayPaints != null && !overlayPaints.isEmpty();
    }

    public RectF getFrame() {
        return frame;
    }

    public void setFrame(RectF frame) {
        this.frame = frame;
    }

    public Pair<Float, Float> getPadding() {
        return padding;
    }

    public void setPadding(Pair<Float, Float> padding) {
        this.padding = padding;
    }

    public Pair<Float, Float> getPathTransform() {
        return pathTransform;
    }

    public void setPathTransform(Pair<Float, Float> pathTransform) {
        this.pathTransform = pathTransform;
    }

    public Matrix getTransformMatrix() {
        return transformMatrix;
    }

    public void setTransformMatrix(Matrix transformMatrix) {
        this.transformMatrix = transformMatrix;
    }

    public boolean isInnerShadow() {
        return innerShadow;
    }

    public void setInnerShadow(boolean innerShadow) {
        this.innerShadow = innerShadow;
    }
}
