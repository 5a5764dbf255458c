/*
 * Builds pie slices as custom-geometry shapes from the first series of the chart at chartIndex.
 * renderPlot sums the absolute values, sizes the radius so exploded slices still fit, then walks
 * round the circle adding one closed path per point, with the arcs drawn as cubic curves by
 * addArc. Colours come per point from getPointProps, which the legend keys reuse so that each key
 * matches its slice.
 */
package com.zoho.shapes.view.chart.adapter;

import com.zoho.chart.DataPointProtos;
import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.shapes.CustomGeometryProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.PathObjectProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.List;

import Show.Fields;

/**
 * Draws the first series as a pie in the middle of the plot frame: one slice per point, sized by
 * the point's share of the total, starting at the first slice angle (clockwise from the top) and
 * pushed out from the centre by the series' explosion, in percent of the radius.
 */
public class PieChartAdapter extends BaseChartAdapter {

    public PieChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }

    /**
     * Null when the chart has no series; each caller here checks for that before reading it.
     */
    private SeriesDetailsProtos.SeriesDetails getFirstSeries() {
        List<SeriesDetailsProtos.SeriesDetails> seriesList = ChartUtil.getSeriesDetailsList(chartModel.getPlotArea().getChart(chartIndex));
        return seriesList.isEmpty() ? null : seriesList.get(0);
    }

    /** The hole in the middle, as a share of the radius; none for a pie. */
    protected float getHoleRatio() {
        return 0;
    }

    @Override
    protected void renderPlot(Frame frame) {
        SeriesDetailsProtos.SeriesDetails series = getFirstSeries();
        if (series == null) {
            return;
        }
        PlotAreaProtos.PlotArea.ChartDetails details = chartModel.getPlotArea().getChart(chartIndex);
        List<Float> values = ChartUtil.getNumbersFromNumberReference(series.getVal().getNumRef());
        float total = 0;
        for (Float value : values) {
            total += Math.abs(value);
        }
        // Also stops when there are no values or all are zero, which keeps the sweeps below from
        // dividing by zero.
        if (total == 0) {
            return;
        }
        // Only the first pie series' explosion is used, counted in percent of the radius.
        float explosion = details.getPie().getDetails().getSeriesCount() > 0 ? details.getPie().getDetails().getSeries(0).getExplosion() : 0;
        float size = Math.min(frame.width(), frame.height()) - 2 * getConstantMarginValue();
        // The size is the smaller frame side less a margin on each side. The radius shrinks so
        // that radius plus shift fits in half of it: size 200 and explosion 25 give radius 80 and
        // a shift of 20, reaching 100.
        float radius = size / 2 / (1 + explosion / 100);
        float centreX = frame.width() / 2;
        float centreY = frame.height() / 2;
        // Radians measured with y growing downwards, so -90 degrees points straight up and growing
        // angles turn clockwise; a first slice angle of 0 starts at the top.
        double angle = Math.toRadians(details.getPie().getFirstSliceAngle() - 90);
        for (int i = 0; i < values.size(); i++) {
            // Each sweep is the point's share of a full turn: values 1 and 3 give a quarter and a
            // three-quarter turn.
            double sweep = 2 * Math.PI * Math.abs(values.get(i)) / total;
            double middle = angle + sweep / 2;
            float shift = radius * explosion / 100;
            float cx = centreX + (float) (Math.cos(middle) * shift);
            float cy = centreY + (float) (Math.sin(middle) * shift);
            // Each slice is its own shape covering the whole plot frame, so the path points below
            // are relative to the frame's top-left; the ID uses series 0 and point i.
            ShapeObjectProtos.ShapeObject.Builder shapeObject = ShapeObjectUtil.makeCustomShapeObject(frame.left, frame.top, frame.width(), frame.height(), ChartUtil.getPlotElementShapeID(chartModel.getShapeID(), 0, i));
            CustomGeometryProtos.CustomGeometry.Path.Builder path = CustomGeometryProtos.CustomGeometry.Path.newBuilder();
            // With a zero hole the move goes to the slice's centre, so the closed path is a plain
            // wedge.
            float hole = radius * getHoleRatio();
            path.addPath(PathObjectProtos.PathObject.newBuilder().setType(PathObjectProtos.PathObject.PathType.M)
                    .setM(point(cx + Math.cos(angle) * hole, cy + Math.sin(angle) * hole)));
            path.addPath(PathObjectProtos.PathObject.newBuilder().setType(PathObjectProtos.PathObject.PathType.L)
                    .setL(point(cx + Math.cos(angle) * radius, cy + Math.sin(angle) * radius)));
            addArc(path, cx, cy, radius, angle, sweep);
            // Only with a hole: a line in to the inner circle, then an arc back over the same
            // sweep in reverse, so the outline stays one closed ring segment.
            if (hole > 0) {
                path.addPath(PathObjectProtos.PathObject.newBuilder().setType(PathObjectProtos.PathObject.PathType.L)
                        .setL(point(cx + Math.cos(angle + sweep) * hole, cy + Math.sin(angle + sweep) * hole)));
                addArc(path, cx, cy, hole, angle + sweep, -sweep);
            }
            path.addPath(PathObjectProtos.PathObject.newBuilder().setType(PathObjectProtos.PathObject.PathType.C).setC(true));
            path.setWidth(frame.width());
            path.setHeight(frame.height());
            PropertiesProtos.Properties.Builder props = shapeObject.getShapeBuilder().getPropsBuilder();
            props.getGeomBuilder().getCustomBuilder().addPathList(path);
            // Merged after the geometry is set; fill and stroke come from the point, or from the
            // series when the point has no props.
            props.mergeFrom(getPointProps(series, i));
            chartView.addShapeInChart(shapeObject.build());
            angle += sweep;
        }
    }

    private static PropertiesProtos.Properties getPointProps(SeriesDetailsProtos.SeriesDetails series, int index) {
        // A point without its own entry is treated like one with no props. When the point has
        // props they are used whole, with nothing taken from the series.
        DataPointProtos.DataPoint dataPoint = index < series.getDataPointCount() ? series.getDataPoint(index) : DataPointProtos.DataPoint.getDefaultInstance();
        return dataPoint.hasProps() ? dataPoint.getProps() : series.getProps();
    }

    private static PathObjectProtos.PathObject.Point.Builder point(double x, double y) {
        return PathObjectProtos.PathObject.Point.newBuilder().setX((float) x).setY((float) y);
    }

    /** Cubic curves along the circle, a quarter turn at most each. */
    private static void addArc(CustomGeometryProtos.CustomGeometry.Path.Builder path, float cx, float cy, float r, double start, double sweep) {
        // Splits the sweep into parts of a quarter turn or less, since one cubic per part stays
        // close to the circle; a zero sweep adds no curves, and max keeps the division off zero.
        int parts = (int) Math.ceil(Math.abs(sweep) / (Math.PI / 2));
        double step = sweep / Math.max(1, parts);
        // k is the usual control-point distance, relative to r, for a cubic matching a circular
        // arc; for a quarter turn it is about 0.552. A negative sweep gives a negative k, which
        // reverses the tangents.
        double k = 4.0 / 3.0 * Math.tan(step / 4);
        for (int p = 0; p < parts; p++) {
            double a0 = start + p * step;
            double a1 = a0 + step;
            path.addPath(PathObjectProtos.PathObject.newBuilder().setType(PathObjectProtos.PathObject.PathType.CC)
                    .addCc(point(cx + r * (Math.cos(a0) - k * Math.sin(a0)), cy + r * (Math.sin(a0) + k * Math.cos(a0))))
                    .addCc(point(cx + r * (Math.cos(a1) + k * Math.sin(a1)), cy + r * (Math.sin(a1) - k * Math.cos(a1))))
                    .addCc(point(cx + r * Math.cos(a1), cy + r * Math.sin(a1))));
        }
    }

    @Override
    protected List<String> getLegendTextList() {
        SeriesDetailsProtos.SeriesDetails series = getFirstSeries();
        if (series == null) {
            return new ArrayList<>();
        }
        return ChartUtil.getStringsFromStringReference(series.getCat().getStrRef());
    }

    @Override
    protected ShapeObjectProtos.ShapeObject getLegendKeyShapeObject(float left, float top, int index) {
        ShapeObjectProtos.ShapeObject.Builder key = ShapeObjectUtil.makeShapeObject(left, top, LEGEND_BULLET_SIZE, LEGEND_BULLET_SIZE, "", Fields.GeometryField.PresetShapeGeometry.RECT);
        SeriesDetailsProtos.SeriesDetails series = getFirstSeries();
        if (series != null) {
            // Same colour as the slice with this index, since both come from getPointProps.
            key.getShapeBuilder().getPropsBuilder().setFill(getPointProps(series, index).getFill());
        }
        return key.build();
    }

    @Override
    protected String getDefaultTitle() {
        SeriesDetailsProtos.SeriesDetails series = getFirstSeries();
        // The series name when its string cache has one, else the view's default title.
        if (series != null && series.getTx().getStrRef().getStrCache().getTCount() > 0) {
            return series.getTx().getStrRef().getStrCache().getT(0);
        }
        return chartView.getDefaultTitleFromResource();
    }
}
