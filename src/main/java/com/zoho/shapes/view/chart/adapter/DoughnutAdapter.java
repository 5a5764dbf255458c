package com.zoho.shapes.view.chart.adapter;

import com.zoho.shapes.GraphicFrameProtos;

/** A pie with a hole of half its radius in the middle. */
public class DoughnutAdapter extends PieChartAdapter {

    public DoughnutAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }

    @Override
    protected float getHoleRatio() {
        return 0.5f;
    }
}
