package com.zoho.shapes.view.chart.adapter;

import com.zoho.shapes.GraphicFrameProtos;

/** A pie with a second plot: the first plot is drawn as a pie; the second plot is not drawn. */
public class RepresentivePieChartAdapter extends PieChartAdapter {

    public RepresentivePieChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }
}
