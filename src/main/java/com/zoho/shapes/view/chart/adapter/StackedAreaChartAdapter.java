/*
 * Renders the area chart's plot: each series becomes one closed custom shape that runs along the
 * origin's height, up through the values getPlotValues holds for that series, and back down at the
 * right edge. Series are drawn from last to first, so lower-indexed series are added later and
 * paint over higher ones.
 */
package com.zoho.shapes.view.chart.adapter;

import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.shapes.CustomGeometryProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.PathObjectProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.pojo.UnitAxisData;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.List;

/**
 * Areas of the series stacked on each other: each series fills from its stacked line down to the
 * axis, drawn last series first so that each lower area covers the one above it below its line.
 */
public class StackedAreaChartAdapter extends LineChartAdapter {

    public StackedAreaChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }

    @Override
    protected boolean isXLabelInCross() {
        // Always true here; renderPlotArea passes it to each value-frame lookup.
        return true;
    }

    @Override
    protected void renderPlotArea(Frame frame) {
        // Value frames are only computed against UnitAxisData, so any other y-axis data stops
        // rendering with an exception.
        if (!(yAxisRenderData instanceof UnitAxisData)) {
            throw new RuntimeException("YAxis should be unitAxisData for AreaChart.....");
        }
        List<SeriesDetailsProtos.SeriesDetails> seriesList = getSeries();
        List<List<Float>> values = getPlotValues();
        JPoint origin = getOriginPoint();
        for (int seriesIndex = seriesList.size() - 1; seriesIndex >= 0; seriesIndex--) {
            // Assumes getPlotValues holds one list per series, in the same order as getSeries.
            List<Float> valueList = values.get(seriesIndex);
            // One shape per series, covering the plot frame; its ID uses point 0, and all path
            // points are relative to the frame's top-left.
            ShapeObjectProtos.ShapeObject.Builder shapeObject = ShapeObjectUtil.makeCustomShapeObject(frame.left, frame.top, frame.width(), frame.height(), ChartUtil.getPlotElementShapeID(chartModel.getShapeID(), seriesIndex, 0));
            CustomGeometryProtos.CustomGeometry.Path.Builder path = CustomGeometryProtos.CustomGeometry.Path.newBuilder();
            // Starts at the left edge at the height of getOriginPoint, so the area's lower edge
            // runs along that line.
            path.addPath(PathObjectProtos.PathObject.newBuilder().setType(PathObjectProtos.PathObject.PathType.M)
                    .setM(PathObjectProtos.PathObject.Point.newBuilder().setX(0).setY(origin.y - frame.top)));
            for (int i = 0; i < valueList.size(); i++) {
                Frame valueFrame = ChartUtil.getValueFrameForYValueAxisData((UnitAxisData) getYAxisRenderData(), getXAxisRenderData(), frame, i, valueList.get(i), isXLabelInCross());
                path.addPath(PathObjectProtos.PathObject.newBuilder().setType(PathObjectProtos.PathObject.PathType.L)
                        .setL(PathObjectProtos.PathObject.Point.newBuilder().setX(valueFrame.left + valueFrame.width() / 2 - frame.left).setY(valueFrame.top - frame.top)));
            }
            // Back down at the right edge, and the close runs along the origin line to the start.
            path.addPath(PathObjectProtos.PathObject.newBuilder().setType(PathObjectProtos.PathObject.PathType.L)
                    .setL(PathObjectProtos.PathObject.Point.newBuilder().setX(frame.width()).setY(origin.y - frame.top)));
            path.addPath(PathObjectProtos.PathObject.newBuilder().setType(PathObjectProtos.PathObject.PathType.C).setC(true));
            path.setWidth(frame.width());
            path.setHeight(frame.height());
            PropertiesProtos.Properties.Builder props = shapeObject.getShapeBuilder().getPropsBuilder();
            props.getGeomBuilder().getCustomBuilder().addPathList(path);
            props.mergeFrom(seriesList.get(seriesIndex).getProps());
            chartView.addShapeInChart(shapeObject.build());
        }
    }
}
