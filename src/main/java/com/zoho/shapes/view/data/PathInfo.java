/*
 * Mutable holder for one shape's computed geometry: fill, stroke and shadow-fill path lists,
 * handle points, connector float arrays and a text box rectangle. Each setter stores the reference
 * it is given and each getter returns that same reference, so changes made to a returned list show
 * up here. Fields that are never set stay null.
 */
package com.zoho.shapes.view.data;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;

public class PathInfo {

    private ArrayList<Path> fillPaths;
    private ArrayList<Path> strokePaths;
    private ArrayList<Path> shadowFillPaths;
    /**
     * Handle positions are kept as separate points, in list order.
     */
    private ArrayList<PointF> handles;
    private ArrayList<Float[]> connectors;
    private RectF textBox;

    public ArrayList<Path> getFillPaths() {
        return fillPaths;
    }

    public void setFillPaths(ArrayList<Path> fillPaths) {
        this.fillPaths = fillPaths;
    }

    public ArrayList<Path> getStrokePaths() {
        return strokePaths;
    }

    public void setStrokePaths(ArrayList<Path> strokePaths) {
        this.strokePaths = strokePaths;
    }

    public ArrayList<Path> getShadowFillPaths() {
        return shadowFillPaths;
    }

    public void setShadowFillPaths(ArrayList<Path> shadowFillPaths) {
        this.shadowFillPaths = shadowFillPaths;
    }

    public ArrayList<PointF> getHandles() {
        return handles;
    }

    public void setHandles(ArrayList<PointF> handles) {
        this.handles = handles;
    }

    public ArrayList<Float[]> getConnectors() {
        return connectors;
    }

    public void setConnectors(ArrayList<Float[]> connectors) {
        this.connectors = connectors;
    }

    public RectF getTextBox() {
        return textBox;
    }

    public void setTextBox(RectF textBox) {
        this.textBox = textBox;
    }
}
