/*
 * Chooses the adapter that will render a chart graphic frame, or returns null when none applies.
 * createChartAdapter walks from frame to graphic object, chart object and plot area, and returns
 * null as soon as any level is missing. Only the first chart in the plot area is examined. Its
 * type picks the adapter family, and for bar, area and line charts the grouping then picks the
 * standard, stacked or percent-stacked variant.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields;

import com.orhanobut.logger.Logger;
import com.zoho.chart.ChartProtos;
import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.RepresentivePieChartProtos;
import com.zoho.shapes.GraphicFrameProtos;

public class ChartAdapterFactory {
    /**
     * Null also comes back for an empty plot area, a type not listed in the switch, a bar chart
     * without bar data or with a grouping outside the three checked, and a representive pie chart
     * without a second plot.
     */
    public static BaseChartAdapter createChartAdapter(GraphicFrameProtos.GraphicFrame frame) {
        if(frame == null || !frame.hasObj()) {
            return null;
        }
        GraphicFrameProtos.GraphicFrame.GraphicObject graphicObject = frame.getObj();
        if(!graphicObject.hasChart()) {
            return null;
        }
        ChartProtos.Chart chart = graphicObject.getChart();
        if(!chart.hasObj()) {
            return null;
        }
        ChartProtos.Chart.ChartObj obj = chart.getObj();
        if(obj.hasPlotArea()){
            PlotAreaProtos.PlotArea plotArea = obj.getPlotArea();
            if (plotArea.getChartCount() > 0) {
                // Further charts in a combined plot area do not affect which adapter is made.
                PlotAreaProtos.PlotArea.ChartDetails chartDetails = plotArea.getChart(0);
                Logger.d("trying to create presenter for "+chartDetails.getType()+" chart");
                switch (chartDetails.getType()) {
                    case PIE:
                        return new PieChartAdapter(frame);
                    case DOUGHNUT:
                        return new DoughnutAdapter(frame);
                    case BAR:
                        if (chartDetails.hasBar()) {
                            Fields.ChartField.BarChartField.BarType type = chartDetails.getBar().getType();
                            // Standard and clustered groupings share one adapter. Horizontal bars
                            // use BaseBarChartAdapter for both those groupings and for stacked;
                            // only percent-stacked horizontal bars get their own adapter, while
                            // each column grouping has a dedicated one.
                            if(chartDetails.getGrouping().equals(Fields.ChartField.Grouping.STANDARD) || chartDetails.getGrouping().equals(Fields.ChartField.Grouping.CLUSTERED)) {
                                if(type.equals(Fields.ChartField.BarChartField.BarType.COL)) {
                                    return new ColumnChartAdapter(frame);
                                }
                                return new BaseBarChartAdapter(frame);
                            } else if(chartDetails.getGrouping().equals(Fields.ChartField.Grouping.STACKED)) {
                                if(type.equals(Fields.ChartField.BarChartField.BarType.COL)) {
                                    return new StackedColumnChartAdapter(frame);
                                }
                                return new BaseBarChartAdapter(frame);
                            } else if(chartDetails.getGrouping().equals(Fields.ChartField.Grouping.PERCENTSTACKED)) {
                                if(type.equals(Fields.ChartField.BarChartField.BarType.COL)) {
                                    return new PercentStackedColumnChartAdapter(frame);
                                }
                                return new PercentStackedBarChartAdapter(frame);
                            }
                        }
                        return null;
                    case AREA:
                        // Area and line charts are chosen by grouping alone, with no further check
                        // of their own chart data.
                        switch (chartDetails.getGrouping()) {
                            case STANDARD:
                            case CLUSTERED:
                                return new AreaChartAdapter(frame);
                            case STACKED:
                                return new StackedAreaChartAdapter(frame);
                            case PERCENTSTACKED:
                                return new PercentStackedAreaChartAdapter(frame);
                        }
                        // other groupings fall through to the scatter adapter
                    case SCATTER:
                        return new ScatterChartAdapter(frame);
                    case LINE:
                        switch (chartDetails.getGrouping()) {
                            case STANDARD:
                            case CLUSTERED:
                                return new LineChartAdapter(frame);
                            case STACKED:
                                return new StackedLineChartAdapter(frame);
                            case PERCENTSTACKED:
                                return new PercentStackedLineChartAdapter(frame);
                        }
                        // other groupings fall through to the representive pie handling
                    case REPPIE:
                        RepresentivePieChartProtos.RepresentivePieChart representivePieChart = chartDetails.getReppie();
                        // Without a second plot no representive adapter is created. A PIE second
                        // plot selects the pie variant, and every other second-plot type selects
                        // the bar variant.
                        if (representivePieChart.hasSecond()) {
                            if (representivePieChart.getSecond().getType().equals(RepresentivePieChartProtos.RepresentivePieChart.SecondPlot.RepresentiveType.PIE)) {
                                return new RepresentivePieChartAdapter(frame);
                            }
                            return new RepresentiveBarChartAdapter(frame);
                        }
                        return null;
                    case BUBBLE:
                        return new BubbleChartAdapter(frame);
                }
            }
        }
        return null;
    }
}
