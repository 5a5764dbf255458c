/*
 * Computes the value-axis range for stacked and percent-stacked groupings by summing, point by
 * point, the positive and the negative values across series separately; other groupings defer to
 * the base class.
 */
package com.zoho.shapes.view.chart.adapter;

import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.List;

import Show.Fields;

/**
 * An axes chart whose series stack when grouped so: positive values stack upwards from zero and
 * negative ones downwards, each on their own, so the value axis must cover the largest positive
 * and negative sums. A percent stack covers -100 to 100.
 */
public abstract class SignIndependentStackedChartAdapter extends AxesChartAdapter {

    SignIndependentStackedChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }

    protected boolean isStacked() {
        Fields.ChartField.Grouping grouping = chartModel.getPlotArea().getChart(chartIndex).getGrouping();
        return grouping == Fields.ChartField.Grouping.STACKED || grouping == Fields.ChartField.Grouping.PERCENTSTACKED;
    }

    protected boolean isPercentStacked() {
        return chartModel.getPlotArea().getChart(chartIndex).getGrouping() == Fields.ChartField.Grouping.PERCENTSTACKED;
    }

    @Override
    protected float[] getMaxAndMinValues(List<SeriesDetailsProtos.SeriesDetails> seriesDetailsList, int axisPosition) {
        if (!isStacked()) {
            return super.getMaxAndMinValues(seriesDetailsList, axisPosition);
        }
        // Both arrays are sized from the first series only; later series longer than it are cut to
        // that length, and shorter ones add nothing past their end.
        float[] positive = null, negative = null;
        for (SeriesDetailsProtos.SeriesDetails series : seriesDetailsList) {
            List<Float> values = ChartUtil.getNumbersFromNumberReference(series.getVal().getNumRef());
            if (positive == null) {
                positive = new float[values.size()];
                negative = new float[values.size()];
            }
            for (int i = 0; i < values.size() && i < positive.length; i++) {
                // Zero goes to the negative side, where adding it changes nothing.
                if (values.get(i) > 0) {
                    positive[i] += values.get(i);
                } else {
                    negative[i] += values.get(i);
                }
            }
        }
        // Starting at zero keeps zero inside the range. E.g. series [3, -2] and [4, -1] give
        // positive sums [7, 0] and negative sums [0, -3], so max 7 and min -3; with no series both
        // stay 0.
        float max = 0, min = 0;
        if (positive != null) {
            for (int i = 0; i < positive.length; i++) {
                max = Math.max(max, positive[i]);
                min = Math.min(min, negative[i]);
            }
        }
        if (isPercentStacked()) {
            // A percent stack spans only the signs present: all-positive data gives 100 and 0.
            return new float[]{max > 0 ? 100 : 0, min < 0 ? -100 : 0};
        }
        return new float[]{max, min};
    }
}
