package com.zoho.shapes.view.chart.pojo;

/** A point or a size on the chart. */
public class JPoint {

    public float x;
    public float y;

    public JPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
