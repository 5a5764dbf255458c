/*
 * Lists the calls a chart view makes on its adapter: wiring up the observer it renders through,
 * triggering a new render, reading the shape's ID, position, size and flips, and changing sizes,
 * axes, grids, ticks, titles, legend, colours and pie settings. ChartModel has public methods of
 * the same signatures for the axis, grid, tick, title, legend, colour and pie settings, which edit
 * its graphic frame in place.
 */
package com.zoho.shapes.view.chart.interfaces;

import com.zoho.shapes.view.ChartView;

/** What a chart view asks of its adapter: render, report the chart's frame and change its settings. */
public interface ChartAdapterController {

    /**
     * Receives the ITalkWithChartView that the adapter adds its shapes to and measures text
     * through.
     */
    void setAdapterEventObserver(ITalkWithChartView observer);

    void event_reRender();

    String getShapeID();

    float getShapeLeft();

    float getShapeTop();

    float getShapeWidth();

    float getShapeHeight();

    void setShapeWidth(float width);

    void setShapeHeight(float height);

    boolean isAspectRatioMaintained();

    boolean getFliph();

    boolean getFlipv();

    void setHeight(float height);

    void setWidth(float width);

    void setXAxisMajorGrid(boolean show);

    void setXAxisMinorGrid(boolean show);

    void setYAxisMinorGrid(boolean show);

    void setYAxisMajorGrid(boolean show);

    void hideXAxis(boolean hide);

    void hideYAxis(boolean hide);

    void setTextColorInStyles(int color);

    void setDataPointColor(int color);

    void setXAxisTitle(String text);

    void setYAxisTitle(String text);

    void setTitleText(String text);

    void setTitleTextSize(float textSize);

    void setLegendPosition(ChartView.LEGEND_POSITION legendPosition);

    void setLegendTextSize(float textSize);

    void setLegendVisibility(int visibility);

    /**
     * axisNum indexes the plot area's axes; in ChartModel 0 serves as the x axis and 1 as the y
     * axis.
     */
    void setAxisLabelPosition(ChartView.AXIS_LABEL_POSITION position, int axisNum);

    void setMajorGirdLineColor(int color, int axisNum);

    void setMinorGirdLineColor(int color, int axisNum);

    void setMajorGridLineWidth(float lineWidth, int axisNum);

    void setMinorGridLineWidth(float lineWidth, int axisNum);

    void setMajorTick(ChartView.TICK_TYPE majorTick, int axisNum);

    void setMinorTick(ChartView.TICK_TYPE minorTick, int axisNum);

    void setPieChartExplosion(float value);

    void setPieChartFirstSliceAngle(int value);
}
