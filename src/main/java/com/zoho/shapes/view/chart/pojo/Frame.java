package com.zoho.shapes.view.chart.pojo;

import android.graphics.RectF;

/** A rectangle of the chart being laid out, shrunk as title, legend and axes take their room. */
public class Frame extends RectF {

    public Frame(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }

    public float getLeft() {
        return left;
    }

    public float getTop() {
        return top;
    }

    public float getRight() {
        return right;
    }

    public float getBottom() {
        return bottom;
    }
}
