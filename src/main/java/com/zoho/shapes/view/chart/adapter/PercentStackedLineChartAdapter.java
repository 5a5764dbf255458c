package com.zoho.shapes.view.chart.adapter;

import com.zoho.shapes.GraphicFrameProtos;

/** A line chart whose series stack in percent of each category's total. */
public class PercentStackedLineChartAdapter extends StackedLineChartAdapter {

    public PercentStackedLineChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }
}
