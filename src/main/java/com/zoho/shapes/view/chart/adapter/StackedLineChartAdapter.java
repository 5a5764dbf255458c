package com.zoho.shapes.view.chart.adapter;

import com.zoho.shapes.GraphicFrameProtos;

/** A line chart whose series stack; the stacking follows the chart's grouping. */
public class StackedLineChartAdapter extends LineChartAdapter {

    public StackedLineChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }
}
