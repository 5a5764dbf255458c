/*
 * Draws horizontal bar charts: each point of each series becomes one rectangle whose length is
 * measured on the x axis data and whose band comes from the y axis category count. renderPlotArea
 * reads grouping, overlap and gap from the chart model, then walks series and then points. It
 * keeps running positive and negative totals per point, so stacked groupings place each bar after
 * the earlier ones on its side of zero. Values come from getValue, and each bar is coloured from
 * point or series properties before being added to chartView.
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
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.UnitAxisData;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.List;

/**
 * Handles single BarChart element.
 */
public class BaseBarChartAdapter extends SignIndependentStackedChartAdapter {

  public BaseBarChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
    super(graphicFrame);
  }

  /**
   * render bar chart based on its grouping
   *
   * @param frame frame of plot area
   */
  @Override
  protected void renderPlotArea(Frame frame) {
    // Bar lengths and positions are computed from xAxisRenderData, so anything other than
    // UnitAxisData aborts rendering with an exception.
    if (!(xAxisRenderData instanceof UnitAxisData)) {
      throw new RuntimeException("invalid axis data found "+yAxisRenderData+" should be instance of "+ UnitAxisData.class);
    }
    PlotAreaProtos.PlotArea.ChartDetails barChartDetails = chartModel.getPlotArea().getChart(chartIndex);
    Fields.ChartField.Grouping grouping = barChartDetails.getGrouping();
    // Only STACKED and PERCENTSTACKED advance the running totals; for any other grouping every bar
    // starts from zero.
    boolean isStacked = grouping.equals(Fields.ChartField.Grouping.STACKED) || grouping.equals(Fields.ChartField.Grouping.PERCENTSTACKED);
    if (barChartDetails.hasBar()) {
      BarChartProtos.BarChart barChart = barChartDetails.getBar();
      // Overlap and gap are percentages of one bar height: overlap defaults to 0, so bars of one
      // category sit edge to edge, and gap defaults to 150.
      float overLapPercent = barChart.hasOverlap() ? barChart.getOverlap() : 0;
      if (barChart.hasDetails()) {
        BarChartDetailsProtos.BarChartDetails barChartDetails1 = barChart.getDetails();
        float gapPercentage = barChartDetails1.hasGap() ? barChartDetails1.getGap() : 150;
        int seriesCount = barChartDetails1.getSeriesCount();
        // The stack arrays start at zero and are sized from the first series that has a number
        // reference. All later series share them, so their points past that size are not drawn.
        float[] positiveStackRight = null, negativeStackLeft = null;
        for (int seriesIndex = 0; seriesIndex < seriesCount; seriesIndex++) {
          BarChartDetailsProtos.BarChartDetails.BarChartSeries series = barChartDetails1.getSeries(seriesIndex);
          if (series.hasDetails()) {
            SeriesDetailsProtos.SeriesDetails details = series.getDetails();
            SeriesValueProtos.SeriesValue val = details.getVal();
            if (val.hasNumRef()) {
              List<Float> valueList = ChartUtil.getNumbersFromNumberReference(val.getNumRef());
              if (positiveStackRight == null) {
                positiveStackRight = new float[valueList.size()];
                negativeStackLeft = new float[valueList.size()];
              }
              // This count caps points at the shared stack array length and also sets the band
              // order used for top below.
              int valueSize = Math.min(valueList.size(), positiveStackRight.length);
              for (int pointIndex = 0; pointIndex < valueSize; pointIndex++) {
                //points
                float dotValue = getValue(seriesIndex, pointIndex);
                float range = xAxisRenderData.getMax() - xAxisRenderData.getMin();
                // There is one category band per y axis step, max plus one, and each band has
                // equal height.
                float intervalCount = yAxisRenderData.getMax() + 1;
                float heightPerInterval = frame.height() / intervalCount;
                // Example: frame height 300 with y max 2 gives 3 bands of 100. With 2 series,
                // overlap 0 and gap 150, the divisor is 200 - 0 + 150 = 350, so each bar is 10000
                // / 350, about 28.6 high.
                float actualHeight = (heightPerInterval * 100) / (seriesCount * 100 - (seriesCount - 1) * overLapPercent + gapPercentage);
                // Points fill the bands from the bottom, so pointIndex 0 is in the lowest band,
                // and half the gap is left above the first bar. In the example, with valueSize 3,
                // point 0 starts 200 + 21.4 below frame.top.
                float top = frame.top + (heightPerInterval) * (valueSize - 1 - pointIndex) + (gapPercentage * actualHeight) / 200;
                float heightGap = seriesIndex * actualHeight;
                float height = actualHeight;
                float left,width;
                // Each later series moves down by one bar height, shrunk by the overlap share; at
                // overlap 100 every series lands on the same spot.
                top = top + heightGap - heightGap * overLapPercent / 100;
                if (dotValue > 0) {
                  float currentStackValue = positiveStackRight[pointIndex];
                  float previousStack = currentStackValue - xAxisRenderData.getMin();
                  // A negative previousStack means the stack ends left of the axis minimum, so the
                  // bar is either clipped at the left edge or hidden.
                  if (previousStack < 0) {
                    float consumedStack = previousStack + dotValue;
                    if (consumedStack < 0) {
                      left = 0;
                      width = 0;
                    } else {
                      //crossing points
                      left = frame.left;
                      width = (consumedStack / range) * frame.width() ;
                    }
                  } else {
                    //normal drawing
                    left = frame.left + ((currentStackValue - xAxisRenderData.getMin()) / range) * frame.width();
                    // Example: min -10 and max 40 give range 50. With frame width 500, stack 0 and
                    // value 20, left is frame.left + 100 and width is 200.
                    width = frame.width() * (dotValue / range);
                  }
                  if (isStacked) {
                    positiveStackRight[pointIndex] += dotValue;
                  }
                } else {
                  // Zero and negative values take this branch and grow leftward from the negative
                  // running total; zero yields no width.
                  float previousStack = negativeStackLeft[pointIndex];
                  float consumedScroll = previousStack - xAxisRenderData.getMin();
                  float initialOffsetForNegativeSide =  - xAxisRenderData.getMin() / range;
                  // The left edge is the zero position (offset -min/range) plus the new stack end.
                  // For example, with min -10, range 50, width 500, previous stack 0 and value -5,
                  // the offset 0.2 minus 0.1 gives frame.left + 50, and the bar reaches the zero
                  // line at 100.
                  left = frame.left + (initialOffsetForNegativeSide + ((previousStack + dotValue) / range)) * frame.width();
                  // A stack already at or past the axis minimum leaves no room, so such a bar gets
                  // zero width.
                  width = consumedScroll > 0 ? (Math.abs(dotValue) / range) * frame.width() : 0;
                  if (isStacked) {
                    negativeStackLeft[pointIndex] += dotValue;
                  }
                }
                // Bars are plain rectangles with an empty shape ID.
                ShapeObjectProtos.ShapeObject.Builder shapeObject = ShapeObjectUtil.makeShapeObject(left, top, width, height, "", Fields.GeometryField.PresetShapeGeometry.RECT);
                // A per-point fill or stroke, where the point has an entry, overrides the series one.
                DataPointProtos.DataPoint dataPoint = pointIndex < details.getDataPointCount() ? details.getDataPoint(pointIndex) : DataPointProtos.DataPoint.getDefaultInstance();
                FillProtos.Fill fill = (dataPoint.hasProps() && dataPoint.getProps().hasFill()) ? dataPoint.getProps().getFill() : details.getProps().getFill();
                StrokeProtos.Stroke stroke = dataPoint.hasProps() && dataPoint.getProps().hasStroke() ? dataPoint.getProps().getStroke() : details.getProps().getStroke();
                ShapeObjectProtos.ShapeObject.Builder shapeObjectBuilder = shapeObject;
                PropertiesProtos.Properties.Builder propsBuilder = shapeObjectBuilder.getShapeBuilder().getPropsBuilder();
                propsBuilder.setFill(fill);
                propsBuilder.setStroke(stroke);
                chartView.addShapeInChart(shapeObjectBuilder.build());
              }
            }
          }
        }
      }
    }
  }

  /**
   * renderPlotArea takes each bar length from here rather than from its own parsed list. Each call
   * reparses the whole number reference, and it throws if pointIndex is beyond the parsed values.
   */
  protected float getValue(int seriesIndex, int pointIndex) {
    BarChartDetailsProtos.BarChartDetails barChartDetails = chartModel.getPlotArea().getChart(chartIndex).getBar().getDetails();
    BarChartDetailsProtos.BarChartDetails.BarChartSeries series = barChartDetails.getSeries(seriesIndex);
    SeriesDetailsProtos.SeriesDetails details = series.getDetails();
    SeriesValueProtos.SeriesValue val = details.getVal();
    return ChartUtil.getNumbersFromNumberReference(val.getNumRef()).get(pointIndex);
  }

  /**
   * Fixed axis indices for this chart: 1 for the x axis, and 0 for the y axis below.
   */
  @Override
  protected int getXAxisIndex() {
    return 1;
  }

  @Override
  protected int getYAxisIndex() {
    return 0;
  }

  /**
   * Fixed label crossing flags: true for the x axis here, false for the y axis below.
   */
  @Override
  protected boolean isXLabelInCross() {
    return true;
  }

  @Override
  protected boolean isYLabelInCross() {
    return false;
  }

}
