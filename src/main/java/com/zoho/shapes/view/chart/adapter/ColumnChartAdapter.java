/*
 * Draws clustered column charts in which each value of each series becomes a rectangle that starts
 * at the origin line, with the series placed side by side within each category slot.
 * renderPlotArea reads the bar chart chosen by chartIndex and derives bar width and offset from
 * the series count, overlap and gap width. It then converts each value through ChartUtil and the
 * inherited axis render data and adds each rectangle to chartView. The label-in-cross overrides
 * report fixed flags, and the x flag is also passed into each value-frame computation.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields;

import com.zoho.chart.BarChartDetailsProtos;
import com.zoho.chart.BarChartProtos;
import com.zoho.chart.DataPointProtos;
import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.chart.SeriesValueProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.pojo.UnitAxisData;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.List;

public class ColumnChartAdapter extends AxesChartAdapter {
    ColumnChartAdapter(GraphicFrameProtos.GraphicFrame model) {
        super(model);
    }

    @Override
    protected boolean isYLabelInCross() {
        return true;
    }

    @Override
    protected boolean isXLabelInCross() {
        return false;
    }

    @Override
    protected void renderPlotArea(Frame frame) {
        // The y axis render data must be UnitAxisData because it is cast for every value frame
        // below; any other type stops rendering with a RuntimeException.
        if (! (yAxisRenderData instanceof UnitAxisData)) {
            throw new RuntimeException("invalid axis data found " + yAxisRenderData + " should be instance of " + UnitAxisData.class);
        }
        PlotAreaProtos.PlotArea.ChartDetails chartModel = this.chartModel.getPlotArea().getChart(chartIndex);
        if (!chartModel.hasBar()) {
            return;
        }

        BarChartProtos.BarChart barChart = chartModel.getBar();
        // Overlap and gap are percentages of one bar's width. Without stored values the bars do
        // not overlap and the gap is one and a half bar widths.
        float overlap = 0f;
        float gap = 150f;
        if (barChart.hasOverlap()) {
            overlap = barChart.getOverlap();
        }
        if (!barChart.hasDetails()) {
            return;
        }
        BarChartDetailsProtos.BarChartDetails barChartDetails = barChart.getDetails();
        if (barChartDetails.hasGap()) {
            gap = barChartDetails.getGap();
        }
        // Bars grow from this origin point, so values on either side of it extend in opposite
        // directions.
        JPoint origin = getOriginPoint();
        int seriesCount = barChartDetails.getSeriesCount();
        for (int i = 0; i < seriesCount; i++) {
            BarChartDetailsProtos.BarChartDetails.BarChartSeries series = barChartDetails.getSeries(i);
            if (!series.hasDetails()) {
                continue;
            }
            SeriesDetailsProtos.SeriesDetails details = series.getDetails();
            SeriesValueProtos.SeriesValue seriesValue = details.getVal();
            if (seriesValue.hasNumRef()) {
                List<Float> numbers = ChartUtil.getNumbersFromNumberReference(seriesValue.getNumRef());
                int dataPointCount = numbers.size();
                for (int j = 0; j < dataPointCount; j++) {
                    float value = numbers.get(j);

                    Frame valueFrame = ChartUtil.getValueFrameForYValueAxisData((UnitAxisData) getYAxisRenderData(), getXAxisRenderData(),  frame, j, value, isXLabelInCross());
                    float top, height;
                    // Screen y grows downward, so a value edge below the origin gives a bar from
                    // the origin down to it. Otherwise the bar runs from the value edge down to
                    // the origin, and the height stays non-negative either way.
                    if (valueFrame.bottom > origin.y) {
                        top = origin.y;
                        height = valueFrame.bottom - origin.y;
                    } else {
                        top = valueFrame.bottom;
                        height = Math.abs(valueFrame.bottom - origin.y);
                    }

                    // The total is in percent of one bar: n bars, minus n - 1 overlaps, plus the
                    // gap. With 2 series, overlap 0 and gap 150 it is 350, so a 70-pixel slot
                    // gives bars 20 wide.
                    float totalBarWidth = (seriesCount * 100 - (seriesCount - 1) * overlap + gap);
                    float availableWidth = valueFrame.width() * 100 / totalBarWidth;
                    // Half the gap sits before the first bar, and each later series shifts by one
                    // bar width less its overlap. In the example above the bars start 15 and 35
                    // pixels into the slot and leave 15 after them.
                    float left =
                            (frame.left + (valueFrame.width() * j) + (gap * availableWidth/200))
                            + (i * availableWidth) - (i * availableWidth * overlap/100);

                    ShapeObjectProtos.ShapeObject.Builder shapeObjectBuilder = ShapeObjectUtil.makeShapeObject(left, top, availableWidth, height, "", Fields.GeometryField.PresetShapeGeometry.RECT);
                    // Data points match values by list position. Fill and stroke are chosen
                    // separately, so a data point overrides only the property it sets itself.
                    DataPointProtos.DataPoint dataPoint = j < details.getDataPointCount()
                            ? details.getDataPoint(j) : DataPointProtos.DataPoint.getDefaultInstance();
                    FillProtos.Fill fillProps = (dataPoint.hasProps() && dataPoint.getProps().hasFill() ?
                            dataPoint.getProps() : details.getProps()).getFill();
                    StrokeProtos.Stroke strokeProps = (dataPoint.hasProps() && dataPoint.getProps().hasStroke() ?
                            dataPoint.getProps() : details.getProps()).getStroke();
                    shapeObjectBuilder.getShapeBuilder().getPropsBuilder().setFill(fillProps);
                    shapeObjectBuilder.getShapeBuilder().getPropsBuilder().setStroke(strokeProps);
                    chartView.addShapeInChart(shapeObjectBuilder.build());
                }
            }
        }
    }
}
