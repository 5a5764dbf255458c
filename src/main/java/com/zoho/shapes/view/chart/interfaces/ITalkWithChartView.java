package com.zoho.shapes.view.chart.interfaces;

import com.zoho.shapes.ShapeObjectProtos.ShapeObject;
import com.zoho.shapes.TextBodyProtos.TextBody;
import com.zoho.shapes.view.chart.pojo.JPoint;

/** What a chart adapter asks of the view it renders into. */
public interface ITalkWithChartView {

    void setDimension(JPoint size, JPoint location);

    void addShapeInChart(ShapeObject shapeObject);

    JPoint getTextSize(TextBody textBody, float width);

    String getDefaultTitleFromResource();

    void bringViewIntoFront(String shapeId);
}
