/*
 * Reuses the line chart drawing with lines switched off, so only markers appear; a series without
 * its own marker gets a circle, so every point stays visible.
 */
package com.zoho.shapes.view.chart.adapter;

import com.zoho.chart.DataMarkerProtos;
import com.zoho.shapes.GraphicFrameProtos;

/** Draws each point of each series as a marker, with no line between them. */
public class ScatterChartAdapter extends LineChartAdapter {

    public ScatterChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }

    @Override
    protected boolean drawsLine() {
        return false;
    }

    @Override
    protected DataMarkerProtos.DataMarker getMarker(int seriesIndex) {
        DataMarkerProtos.DataMarker marker = super.getMarker(seriesIndex);
        // Only a null from the base lookup is replaced; a marker it returns is kept as is.
        return marker != null ? marker : DataMarkerProtos.DataMarker.newBuilder().setType(DataMarkerProtos.DataMarker.DataMarkerType.CIRCLE).build();
    }
}
