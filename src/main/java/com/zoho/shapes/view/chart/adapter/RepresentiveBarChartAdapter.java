package com.zoho.shapes.view.chart.adapter;

import com.zoho.shapes.GraphicFrameProtos;

/** A pie with a second plot: the first plot is drawn as a pie; the second plot is not drawn. */
public class RepresentiveBarChartAdapter extends PieChartAdapter {

    public RepresentiveBarChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }
}
