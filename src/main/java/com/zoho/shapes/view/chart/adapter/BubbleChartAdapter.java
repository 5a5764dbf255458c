/*
 * Draws a bubble chart in which each point of each series becomes an oval centred on its x and y
 * position, with an area proportional to its bubble size relative to the largest absolute bubble
 * size in the chart. renderPlotArea reads the chart chosen by chartIndex from the inherited chart
 * model and gets the scale from getMaxBubbleSize. It then maps each point through the inherited x
 * and y axis render data and adds the finished shapes to chartView. getMaxAndMinValues overrides
 * the inherited range calculation for each axis, and getLegendKeyShapeObject draws a round legend
 * key styled like its series.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields;

import com.zoho.chart.BubbleChartProtos;
import com.zoho.chart.DataPointProtos;
import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.chart.SeriesValueProtos;
import com.zoho.shapes.CategoryProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BubbleChartAdapter extends AxesChartAdapter {

    BubbleChartAdapter(GraphicFrameProtos.GraphicFrame model) {
        super(model);
    }

    @Override
    protected void renderPlotArea(Frame frame) {
        PlotAreaProtos.PlotArea.ChartDetails chartModel = this.chartModel.getPlotArea().getChart(chartIndex);
        if (!chartModel.hasBubble()) {
            return;
        }
        BubbleChartProtos.BubbleChart bubbleChart = chartModel.getBubble();
        if (!bubbleChart.hasDetails()) {
            return;
        }
        BubbleChartProtos.BubbleChart.BubbleChartDetails bubbleChartDetails = bubbleChart.getDetails();
        float size = this.chartModel.getChartDimension().x;
        // v is the radius given to the largest bubble, one eighth of the smaller chart side, so a
        // 400 by 300 chart gives 37.5.
        float v = (float) (0.25 * 0.5 * Math.min(size, this.chartModel.getChartDimension().y));
        // area of the largest bubble, scaled from the chart dimension
        float area = (float) (Math.pow(v, 2) * Math.PI);
        // One scale is shared by all series, so bubbles in different series are sized against one
        // another.
        float maxBubbleSize = getMaxBubbleSize(bubbleChart);
        int bubbleSeriesCount = bubbleChartDetails.getSeriesCount();
        for (int i = 0; i < bubbleSeriesCount; i++) {
            List<Float> xValues, yValues, bubbles;
            BubbleChartProtos.BubbleChart.BubbleChartDetails.BubbleChartSeries series = bubbleChartDetails.getSeries(i);
            // A series without details or without a numeric value reference adds no bubbles at
            // all.
            if (!series.hasDetails()) {
                continue;
            }
            SeriesDetailsProtos.SeriesDetails details = series.getDetails();
            SeriesValueProtos.SeriesValue seriesValue = details.getVal();
            if (!seriesValue.hasNumRef()) {
                continue;
            }
            yValues = ChartUtil.getNumbersFromNumberReference(seriesValue.getNumRef());
            CategoryProtos.Category cat = details.getCat();
            xValues = new ArrayList<>();
            // Only numeric categories supply x values; otherwise xValues stays empty and the
            // points stand at x = 1, 2, 3 and so on.
            if (cat.getType().equals(CategoryProtos.Category.ElementType.NUM) && cat.hasNumRef()) {
                xValues = ChartUtil.getNumbersFromNumberReference(cat.getNumRef());
            }
            bubbles = ChartUtil.getNumbersFromNumberReference(details.getBubbleSize().getNumRef());
            // Iterates over the y values; a point without an x value stands at x = j + 1, points
            // without a bubble size are not drawn and data point overrides are optional.
            for(int j = 0 ; j < yValues.size() && j < bubbles.size(); j++) {
                float xValue = j < xValues.size() ? xValues.get(j) : j + 1;
                float yValue = yValues.get(j);
                float bubble = bubbles.get(j);
                // The radius is sqrt(bubble * area / maxBubbleSize / PI), truncated to a whole
                // number, so the oval's area grows linearly with bubble size. With the 400 by 300
                // chart and maxBubbleSize 10, a size of 10 gives radius 37 and a size of 2.5 gives
                // 18. A negative size makes the root NaN, which the int cast turns into 0.
                float temp = (int) Math.sqrt((bubble * area / maxBubbleSize) / Math.PI);
                float fillSize = temp * 2;
                JPoint point = ChartUtil.getValuePointForXYValueAxisData(getYAxisRenderData(), getXAxisRenderData(), frame, xValue, yValue);
                // Subtracting the radius from the mapped point centres the oval's bounding box on
                // the data point.
                float left = point.x - temp;
                float top = point.y - temp;

                // Data point overrides are matched to values by list position j, not by any index
                // stored in the data point.
                DataPointProtos.DataPoint dataPoint = j < details.getDataPointCount() ? details.getDataPoint(j) : DataPointProtos.DataPoint.getDefaultInstance();
                ShapeObjectProtos.ShapeObject.Builder shapeObjectBuilder = ShapeObjectUtil.makeShapeObject(left, top, fillSize, fillSize, "", Fields.GeometryField.PresetShapeGeometry.OVAL);
                // The data point's marker fill is used only when the point has a marker with props
                // that carry a fill; in every other case the series fill applies.
                FillProtos.Fill fillProps = !dataPoint.hasMarker() || !dataPoint.getMarker().hasProps() || !dataPoint.getMarker().getProps().hasFill() ? details.getProps().getFill() : dataPoint.getMarker().getProps().getFill();
                shapeObjectBuilder.getShapeBuilder().getPropsBuilder().setFill(fillProps);
                chartView.addShapeInChart(shapeObjectBuilder.build());
            }
        }
    }

    /**
     * Axis 0 reads the category numbers and any other axis reads the value numbers. max and min
     * start at 0, so the range always includes zero; values 3 to 9 return {9, 0}. A series without
     * category numbers counts as x values 1 to its value count. Each series needs at least one
     * value, since Collections.max and min throw on an empty list.
     */
    @Override
    protected float[] getMaxAndMinValues(List<SeriesDetailsProtos.SeriesDetails> seriesDetailsList, int axis) {
        float max = 0, min = 0;
        float tempMax, tempMin;
        if (axis == 0) {
            for(SeriesDetailsProtos.SeriesDetails details : seriesDetailsList) {
                List<Float> list = ChartUtil.getNumbersFromNumberReference(details.getCat().getNumRef());
                if (list.isEmpty()) {
                    // Only the value count enters the range here; min already starts at 0, so x
                    // positions 1 to n are covered.
                    list = Collections.singletonList((float) ChartUtil.getNumbersFromNumberReference(details.getVal().getNumRef()).size());
                }
                tempMax = Collections.max(list);
                tempMin = Collections.min(list);
                if(tempMax > max) {
                    max = tempMax;
                }
                if(tempMin < min) {
                    min = tempMin;
                }
            }
        } else {
            for(SeriesDetailsProtos.SeriesDetails details : seriesDetailsList) {
                List<Float> list = ChartUtil.getNumbersFromNumberReference(details.getVal().getNumRef());
                tempMax = Collections.max(list);
                tempMin = Collections.min(list);

                if(tempMax > max) {
                    max = tempMax;
                }
                if(tempMin < min) {
                    min = tempMin;
                }
            }
        }
        return new float[]{max, min};
    }

    /**
     * Returns the largest absolute bubble size over all series, so sizes {-12, 5} give 12. Series
     * with no sizes are skipped, and when no series has any the result stays -Float.MAX_VALUE.
     * renderPlotArea calls it only after checking that the chart has details.
     */
    private static float getMaxBubbleSize(BubbleChartProtos.BubbleChart chart) {
        List<BubbleChartProtos.BubbleChart.BubbleChartDetails.BubbleChartSeries> seriesList = chart.getDetails().getSeriesList();
        float maxSize = -Float.MAX_VALUE;
        for (int i = 0, length = seriesList.size(); i < length; i++) {
            List<Float> numReference = ChartUtil.getNumbersFromNumberReference(seriesList.get(i).getDetails().getBubbleSize().getNumRef());
            if (numReference == null || numReference.size() == 0) {
                continue;
            }
            for (int j = 0, length1 = numReference.size(); j < length1; j++) {
                float numRefVal = Math.abs(numReference.get(j));
                if (numRefVal > maxSize) {
                    maxSize = numRefVal;
                }
            }
        }
        return maxSize;
    }

    /**
     * The legend key for the series at index is a 15 by 15 oval whose shape properties are merged
     * from that series. The list comes from ChartUtil.getSeriesDetailsList, so index must lie
     * within it.
     */
    @Override
    protected ShapeObjectProtos.ShapeObject getLegendKeyShapeObject(float left, float top, int index) {
        ShapeObjectProtos.ShapeObject.Builder shapeObjectBuilder = ShapeObjectUtil.makeShapeObject(left, top, 15, 15, "", Fields.GeometryField.PresetShapeGeometry.OVAL);
        PlotAreaProtos.PlotArea.ChartDetails chart = chartModel.getPlotArea().getChart(chartIndex);
        List<SeriesDetailsProtos.SeriesDetails> seriesDetails = ChartUtil.getSeriesDetailsList(chart);

        shapeObjectBuilder.getShapeBuilder().getPropsBuilder().mergeFrom(seriesDetails.get(index).getProps());
        return shapeObjectBuilder.build();
    }

}
