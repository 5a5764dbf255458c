/*
 * Turns each bar value of a percent-stacked bar chart into its share, in percent, of the sum of
 * absolute values at the same point across all series of the chart at chartIndex.
 */
package com.zoho.shapes.view.chart.adapter;

import com.zoho.chart.BarChartDetailsProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.view.chart.util.ChartUtil;

/** A bar chart whose bars stack to each category's share, in percent, of the category's total. */
public class PercentStackedBarChartAdapter extends BaseBarChartAdapter {

    public PercentStackedBarChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
        super(graphicFrame);
    }

    @Override
    protected float getValue(int seriesIndex, int pointIndex) {
        BarChartDetailsProtos.BarChartDetails details = chartModel.getPlotArea().getChart(chartIndex).getBar().getDetails();
        float total = 0;
        // Absolute values are summed, so negative values enlarge the total too; series too short
        // to reach pointIndex add nothing.
        for (BarChartDetailsProtos.BarChartDetails.BarChartSeries series : details.getSeriesList()) {
            if (pointIndex < ChartUtil.getNumbersFromNumberReference(series.getDetails().getVal().getNumRef()).size()) {
                total += Math.abs(ChartUtil.getNumbersFromNumberReference(series.getDetails().getVal().getNumRef()).get(pointIndex));
            }
        }
        float value = super.getValue(seriesIndex, pointIndex);
        // Scales whatever the base class gives for this point. E.g. 3, -1 and 4 give a total of 8,
        // so 3 becomes 37.5; a zero total returns 0 rather than dividing by zero.
        return total == 0 ? 0 : value * 100 / total;
    }
}
