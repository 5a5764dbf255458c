package com.zoho.shapes.view.chart.adapter;

import com.zoho.shapes.GraphicFrameProtos;

/** Stacked columns, each value drawn as its share in percent of its category's total. */
public class PercentStackedColumnChartAdapter extends StackedColumnChartAdapter {

    public PercentStackedColumnChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }
}
