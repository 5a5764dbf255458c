/*
 * renderPlotArea reads the series, gets their values from getPlotValues (stacked when the grouping
 * asks for it), and maps each value through ChartUtil to a point relative to the plot frame. For
 * each series it adds one custom shape to chartView, holding a move-then-line path through the
 * points. It also adds one small preset shape per point when getMarker returns a marker. Shape ids
 * come from the chart's shape id and the series index. The line uses index 0 and the marker of
 * point i uses i + 1, so they never collide. drawsLine and getMarker are the protected hooks that
 * decide whether each part is drawn.
 */
package com.zoho.shapes.view.chart.adapter;

import com.zoho.chart.DataMarkerProtos;
import com.zoho.chart.LineChartSeriesProtos;
import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.shapes.CustomGeometryProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.PathObjectProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.UnitAxisData;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.List;

import Show.Fields;

/**
 * Draws each series as a line through its points, one point at the middle of each category, and
 * a marker on each point when the series has one. Stacked groupings plot each series on top of
 * the ones before it (in percent of the category's total for a percent stack).
 */
public class LineChartAdapter extends SignIndependentStackedChartAdapter {

    /**
     * The marker's width and height when the marker has no size of its own.
     */
    private static final float MARKER_SIZE = 7;

    public LineChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }

    protected List<SeriesDetailsProtos.SeriesDetails> getSeries() {
        return ChartUtil.getSeriesDetailsList(chartModel.getPlotArea().getChart(chartIndex));
    }

    /** The values each series is plotted at, after stacking. */
    protected List<List<Float>> getPlotValues() {
        List<List<Float>> values = new ArrayList<>();
        for (SeriesDetailsProtos.SeriesDetails series : getSeries()) {
            values.add(ChartUtil.getNumbersFromNumberReference(series.getVal().getNumRef()));
        }
        // Unstacked charts, and charts with no series, get the raw values.
        if (!isStacked() || values.isEmpty()) {
            return values;
        }
        // The point count comes from the first series. Longer series are cut to it, and shorter
        // ones simply end early.
        int points = values.get(0).size();
        float[] totals = new float[points];
        for (List<Float> list : values) {
            for (int j = 0; j < points && j < list.size(); j++) {
                // The totals add absolute values, so with mixed signs the percentages keep their
                // sign. For example, 2 and −2 give a total of 4, which becomes 50 and −50.
                totals[j] += Math.abs(list.get(j));
            }
        }
        float[] running = new float[points];
        List<List<Float>> stacked = new ArrayList<>();
        for (List<Float> list : values) {
            List<Float> plotted = new ArrayList<>();
            for (int j = 0; j < points && j < list.size(); j++) {
                float value = list.get(j);
                if (isPercentStacked()) {
                    // A zero total plots 0 instead of dividing by zero.
                    value = totals[j] == 0 ? 0 : value * 100 / totals[j];
                }
                // Each series is plotted at the running sum of itself and the series before it.
                // For example, A = [10, 20] and B = [30, 20] plot as A [10, 20] and B [40, 40].
                // With a percent stack, the totals are [40, 40], so A plots as [25, 50] and B as
                // [100, 100].
                running[j] += value;
                plotted.add(running[j]);
            }
            stacked.add(plotted);
        }
        return stacked;
    }

    protected boolean drawsLine() {
        return true;
    }

    @Override
    protected void renderPlotArea(Frame frame) {
        // The cast to UnitAxisData when mapping values needs this axis type. Any other type stops
        // rendering with an exception.
        if (!(yAxisRenderData instanceof UnitAxisData)) {
            throw new RuntimeException("YAxis should be unitAxisData for LineChart.....");
        }
        List<SeriesDetailsProtos.SeriesDetails> seriesList = getSeries();
        List<List<Float>> values = getPlotValues();
        for (int seriesIndex = 0; seriesIndex < seriesList.size(); seriesIndex++) {
            SeriesDetailsProtos.SeriesDetails details = seriesList.get(seriesIndex);
            List<Float> valueList = values.get(seriesIndex);
            List<float[]> points = new ArrayList<>();
            for (int i = 0; i < valueList.size(); i++) {
                Frame valueFrame = ChartUtil.getValueFrameForYValueAxisData((UnitAxisData) getYAxisRenderData(), getXAxisRenderData(), frame, i, valueList.get(i), isXLabelInCross());
                // Each point is at the horizontal middle and top edge of the value's frame. It is
                // made relative to the plot frame, because the line shape is placed at the frame's
                // corner.
                points.add(new float[]{valueFrame.left + valueFrame.width() / 2 - frame.left, valueFrame.top - frame.top});
            }
            if (drawsLine() && points.size() > 0) {
                // The line shape covers the whole plot frame, so its path can use frame-relative
                // points directly.
                ShapeObjectProtos.ShapeObject.Builder shapeObject = ShapeObjectUtil.makeCustomShapeObject(frame.left, frame.top, frame.width(), frame.height(), ChartUtil.getPlotElementShapeID(chartModel.getShapeID(), seriesIndex, 0));
                CustomGeometryProtos.CustomGeometry.Path.Builder path = CustomGeometryProtos.CustomGeometry.Path.newBuilder();
                for (int i = 0; i < points.size(); i++) {
                    PathObjectProtos.PathObject.Builder pathObject = PathObjectProtos.PathObject.newBuilder();
                    PathObjectProtos.PathObject.Point.Builder point = PathObjectProtos.PathObject.Point.newBuilder().setX(points.get(i)[0]).setY(points.get(i)[1]);
                    // The first point starts the path and each later one adds a straight segment.
                    // A single value gives a path with only a move.
                    if (i == 0) {
                        pathObject.setType(PathObjectProtos.PathObject.PathType.M).setM(point);
                    } else {
                        pathObject.setType(PathObjectProtos.PathObject.PathType.L).setL(point);
                    }
                    path.addPath(pathObject);
                }
                // The path's own size equals the frame's, so its coordinates map one-to-one onto
                // the shape.
                path.setWidth(frame.width());
                path.setHeight(frame.height());
                PropertiesProtos.Properties.Builder props = shapeObject.getShapeBuilder().getPropsBuilder();
                props.getGeomBuilder().getCustomBuilder().addPathList(path);
                props.setStroke(details.getProps().getStroke());
                // No fill, so the open polyline is drawn only as a stroke.
                props.setFill(FillProtos.Fill.newBuilder().setType(Fields.FillField.FillType.NONE));
                chartView.addShapeInChart(shapeObject.build());
            }
            DataMarkerProtos.DataMarker marker = getMarker(seriesIndex);
            if (marker != null && marker.getType() != DataMarkerProtos.DataMarker.DataMarkerType.NONE) {
                float size = marker.hasSize() ? marker.getSize() : MARKER_SIZE;
                // A circle marker becomes an oval, and every other marker type becomes a
                // rectangle.
                Fields.GeometryField.PresetShapeGeometry shape = marker.getType() == DataMarkerProtos.DataMarker.DataMarkerType.CIRCLE
                        ? Fields.GeometryField.PresetShapeGeometry.OVAL : Fields.GeometryField.PresetShapeGeometry.RECT;
                for (int i = 0; i < points.size(); i++) {
                    // The marker is centred on its point: for a size of 7, its box starts 3.5 left
                    // of and above the point.
                    ShapeObjectProtos.ShapeObject.Builder markerShape = ShapeObjectUtil.makeShapeObject(frame.left + points.get(i)[0] - size / 2, frame.top + points.get(i)[1] - size / 2, size, size, ChartUtil.getPlotElementShapeID(chartModel.getShapeID(), seriesIndex, i + 1), shape);
                    PropertiesProtos.Properties.Builder props = markerShape.getShapeBuilder().getPropsBuilder();
                    // The series fill is used if it has one, otherwise its stroke's fill, so
                    // markers match the line's colour.
                    FillProtos.Fill fill = details.getProps().hasFill() ? details.getProps().getFill() : details.getProps().getStroke().getFill();
                    props.setFill(fill);
                    if (marker.hasProps()) {
                        // The marker's own props are merged over the series fill, so the fields
                        // the marker sets take over.
                        props.mergeFrom(marker.getProps());
                    }
                    chartView.addShapeInChart(markerShape.build());
                }
            }
        }
    }

    /** The marker of a series of a line chart, or null. */
    protected DataMarkerProtos.DataMarker getMarker(int seriesIndex) {
        PlotAreaProtos.PlotArea.ChartDetails chart = chartModel.getPlotArea().getChart(chartIndex);
        // Null when the chart has no line details or the index is past their series count. The
        // caller then draws no markers for that series.
        if (!chart.hasLine() || seriesIndex >= chart.getLine().getDetails().getSeriesCount()) {
            return null;
        }
        LineChartSeriesProtos.LineChartSeries series = chart.getLine().getDetails().getSeries(seriesIndex);
        return series.hasMarker() ? series.getMarker() : null;
    }
}
