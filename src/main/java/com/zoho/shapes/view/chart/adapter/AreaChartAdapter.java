/*
 * Draws each series of an area chart as one closed, filled polygon that spans the whole plot
 * frame. renderPlotArea walks the series in order and turns every value into a vertex, using
 * ChartUtil and the shared axis render data. Each finished shape is handed to chartView.
 * isXLabelInCross supplies the flag used in that conversion.
 */
package com.zoho.shapes.view.chart.adapter;

import com.zoho.chart.AreaChartDetailsProtos;
import com.zoho.chart.AreaChartProtos;
import com.zoho.chart.AreaChartSeriesProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.chart.SeriesValueProtos;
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

public class AreaChartAdapter extends AxesChartAdapter {

  AreaChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
    super(graphicFrame);
  }

  @Override
  protected void renderPlotArea(Frame frame) {
    // Values are placed through ChartUtil.getValueFrameForYValueAxisData, which takes
    // UnitAxisData, so any other y axis data stops rendering with an exception before any shape is
    // added.
    if (!(yAxisRenderData instanceof UnitAxisData)) {
      throw new RuntimeException("YAxis should be unitAxisData for AreaChart.....");
    }
    AreaChartProtos.AreaChart areaChart = chartModel.getPlotArea().getChart(chartIndex).getArea();
    if (areaChart.hasDetails()) {
      AreaChartDetailsProtos.AreaChartDetails details = areaChart.getDetails();

      int seriesCount = details.getSeriesCount();
      for (int seriesIndex = 0; seriesIndex < seriesCount; seriesIndex++) {

        AreaChartSeriesProtos.AreaChartSeries series = details.getSeries(seriesIndex);

        if (series.hasDetails()) {
          // The y of this origin point is the baseline of the polygon; both the first and the last
          // path points sit on it.
          JPoint origin = getOriginPoint();

          SeriesDetailsProtos.SeriesDetails seriesDetails = series.getDetails();
          if (seriesDetails.hasVal()) {
            SeriesValueProtos.SeriesValue val = seriesDetails.getVal();
            List<Float> valueList = ChartUtil.getNumbersFromNumberReference(val.getNumRef());

            // The shape covers the whole plot frame, so every path point below is made relative to
            // frame.left and frame.top. The ID is built from the chart shape ID and the series
            // index.
            ShapeObjectProtos.ShapeObject.Builder shapeObject = ShapeObjectUtil.makeCustomShapeObject(frame.left, frame.top, frame.width(), frame.height(), ChartUtil.getPlotElementShapeID(chartModel.getShapeID(), seriesIndex, 0));
            CustomGeometryProtos.CustomGeometry.Path.Builder path = CustomGeometryProtos.CustomGeometry.Path.newBuilder();

            PathObjectProtos.PathObject.Builder pointM = PathObjectProtos.PathObject.newBuilder();
            pointM.setType(PathObjectProtos.PathObject.PathType.M);
            PathObjectProtos.PathObject.Point.Builder pointPoint = PathObjectProtos.PathObject.Point.newBuilder();
            // The polygon starts at the left edge of the frame, on the baseline.
            pointPoint.setX(0);
            pointPoint.setY(origin.y - frame.top);
            pointM.setM(pointPoint);
            path.addPath(pointM);

            for(int i = 0 ; i < valueList.size() ; i++) {
              float value = valueList.get(i);
              Frame valueFrame = ChartUtil.getValueFrameForYValueAxisData((UnitAxisData) getYAxisRenderData(), getXAxisRenderData(), frame, i, value, isXLabelInCross());
              PathObjectProtos.PathObject.Builder path1 = PathObjectProtos.PathObject.newBuilder();
              PathObjectProtos.PathObject.Point.Builder point1 = PathObjectProtos.PathObject.Point.newBuilder();
              // Each vertex sits at the horizontal centre and the top edge of its value frame. For
              // example, with frame left 10 and top 20, a value frame with left 50, width 20 and
              // top 80 gives the point (50, 60).
              point1.setX(valueFrame.left + (valueFrame.width() /2) - frame.left);
              point1.setY(valueFrame.top - frame.top);
              path1.setL(point1);
              path1.setType(PathObjectProtos.PathObject.PathType.L);
              path.addPath(path1);
            }

              // The path drops back to the baseline at the right edge so the area is enclosed;
              // with an empty value list the path holds only the two baseline points and has no
              // area.
              PathObjectProtos.PathObject.Builder path1 = PathObjectProtos.PathObject.newBuilder();
              PathObjectProtos.PathObject.Point.Builder point1 = PathObjectProtos.PathObject.Point.newBuilder();
              point1.setX(frame.width());
              point1.setY(origin.y - frame.top);
              path1.setL(point1);
              path1.setType(PathObjectProtos.PathObject.PathType.L);
              path.addPath(path1);

            // The close command joins the last point back to the starting move.
            PathObjectProtos.PathObject.Builder pathC = PathObjectProtos.PathObject.newBuilder();
            pathC.setType(PathObjectProtos.PathObject.PathType.C);
            pathC.setC(true);
            path.addPath(pathC);

            PropertiesProtos.Properties.Builder propBulder = shapeObject.getShapeBuilder().getPropsBuilder();

            // Path width and height equal the frame size, matching the frame-relative coordinates
            // of the points.
            path.setWidth(frame.width());
            path.setHeight(frame.height());
            propBulder.getGeomBuilder().getCustomBuilder().addPathList(path);

            // Merged after the geometry is set, following protobuf mergeFrom rules, so fields
            // present in the series properties, such as fill and stroke, are added to or override
            // those on the builder.
            if (seriesDetails.hasProps()) {
              propBulder.mergeFrom(seriesDetails.getProps());
            }

            chartView.addShapeInChart(shapeObject.build());
          }
        }
      }
    }
  }

  /**
   * Always true for area charts; passed to ChartUtil each time a value frame is computed.
   */
  @Override
  protected boolean isXLabelInCross() {
    return true;
  }
}
