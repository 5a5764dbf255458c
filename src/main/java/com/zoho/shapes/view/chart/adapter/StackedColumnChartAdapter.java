/*
 * Draws a stacked column chart as one rectangle per series per category. For each category it
 * keeps separate running sums for positive and negative values, places each rectangle between the
 * running sum and that sum plus its value, and narrows it by the gap width. A percent-stacked
 * grouping first scales each value by the category's total of absolute values.
 */
package com.zoho.shapes.view.chart.adapter;

import com.zoho.chart.BarChartDetailsProtos;
import com.zoho.chart.DataPointProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.UnitAxisData;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.List;

import Show.Fields;

/**
 * Columns of all series stacked in one column per category: positive values upwards from zero,
 * negative ones downwards; for a percent stack each value is its share of the category's total.
 */
public class StackedColumnChartAdapter extends SignIndependentStackedChartAdapter {

    public StackedColumnChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }

    @Override
    protected void renderPlotArea(Frame frame) {
        if (!(yAxisRenderData instanceof UnitAxisData)) {
            throw new RuntimeException("invalid axis data found " + yAxisRenderData + " should be instance of " + UnitAxisData.class);
        }
        if (!chartModel.getPlotArea().getChart(chartIndex).hasBar()) {
            return;
        }
        BarChartDetailsProtos.BarChartDetails barDetails = chartModel.getPlotArea().getChart(chartIndex).getBar().getDetails();
        // Gap is in percent of the bar width, as the width step below shows; 150 is used when
        // unset.
        float gap = barDetails.hasGap() ? barDetails.getGap() : 150;
        List<SeriesDetailsProtos.SeriesDetails> seriesList = ChartUtil.getSeriesDetailsList(chartModel.getPlotArea().getChart(chartIndex));
        if (seriesList.isEmpty()) {
            return;
        }
        // The category count comes from the first series alone; longer series have their extra
        // categories left undrawn.
        int points = ChartUtil.getNumbersFromNumberReference(seriesList.get(0).getVal().getNumRef()).size();
        for (int j = 0; j < points; j++) {
            // Sum of absolute values over the series that reach this category, used only for
            // percent scaling.
            float total = 0;
            for (SeriesDetailsProtos.SeriesDetails series : seriesList) {
                if (j < ChartUtil.getNumbersFromNumberReference(series.getVal().getNumRef()).size()) {
                    total += Math.abs(ChartUtil.getNumbersFromNumberReference(series.getVal().getNumRef()).get(j));
                }
            }
            float positive = 0, negative = 0;
            for (int i = 0; i < seriesList.size(); i++) {
                SeriesDetailsProtos.SeriesDetails details = seriesList.get(i);
                if (j >= ChartUtil.getNumbersFromNumberReference(details.getVal().getNumRef()).size()) {
                    continue;
                }
                float value = ChartUtil.getNumbersFromNumberReference(details.getVal().getNumRef()).get(j);
                if (isPercentStacked()) {
                    // E.g. values 5, -2 and 3 give a total of 10 and so 50, -20 and 30; the
                    // positive stack then reaches 80 and the negative one -20, and a zero total
                    // draws zero-height bars.
                    value = total == 0 ? 0 : value * 100 / total;
                }
                // Zero and positive values grow the upper stack from its running top, negative
                // ones the lower stack from its running bottom, so the two signs never overlap.
                float base = value >= 0 ? positive : negative;
                Frame from = ChartUtil.getValueFrameForYValueAxisData((UnitAxisData) getYAxisRenderData(), getXAxisRenderData(), frame, j, base, isXLabelInCross());
                Frame to = ChartUtil.getValueFrameForYValueAxisData((UnitAxisData) getYAxisRenderData(), getXAxisRenderData(), frame, j, base + value, isXLabelInCross());
                // Updated only after both frames are computed, since they need the sum from before
                // this value.
                if (value >= 0) {
                    positive += value;
                } else {
                    negative += value;
                }
                // The bar takes 100/(100+gap) of the value frame's width and is centred in it: gap
                // 150 gives 40% of the width with 30% on each side.
                float width = from.width() * 100 / (100 + gap);
                float left = from.left + (from.width() - width) / 2;
                float top = Math.min(from.top, to.top);
                float height = Math.abs(from.top - to.top);
                ShapeObjectProtos.ShapeObject.Builder shapeObject = ShapeObjectUtil.makeShapeObject(left, top, width, height, "", Fields.GeometryField.PresetShapeGeometry.RECT);
                DataPointProtos.DataPoint dataPoint = j < details.getDataPointCount() ? details.getDataPoint(j) : DataPointProtos.DataPoint.getDefaultInstance();
                PropertiesProtos.Properties.Builder props = shapeObject.getShapeBuilder().getPropsBuilder();
                // Fill and stroke are chosen separately: the point's props supply each one only
                // where the point sets that property, else the series' props do.
                props.setFill((dataPoint.hasProps() && dataPoint.getProps().hasFill() ? dataPoint.getProps() : details.getProps()).getFill());
                props.setStroke((dataPoint.hasProps() && dataPoint.getProps().hasStroke() ? dataPoint.getProps() : details.getProps()).getStroke());
                chartView.addShapeInChart(shapeObject.build());
            }
        }
    }
}
