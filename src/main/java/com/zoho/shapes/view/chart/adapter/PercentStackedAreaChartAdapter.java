package com.zoho.shapes.view.chart.adapter;

import com.zoho.shapes.GraphicFrameProtos;

/** Stacked areas, each value drawn as its share in percent of its category's total. */
public class PercentStackedAreaChartAdapter extends StackedAreaChartAdapter {

    public PercentStackedAreaChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }
}
