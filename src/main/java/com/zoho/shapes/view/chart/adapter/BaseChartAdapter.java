/*
 * Builds the shapes of a chart (background, title, legend and plot) from a ChartModel and hands
 * each one to an ITalkWithChartView. event_reRender rebuilds a Frame at the full chart size and
 * passes it through each render step. The title and the legend, unless they overlay, shrink that
 * shared frame in place, so the plot subclass draws only in what is left. Data labels are resolved
 * by merging chart-, series- and point-level label details. The view must be supplied through
 * setAdapterEventObserver, which also triggers the first render, and most remaining methods
 * forward reads and edits to the model.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields.ChartField.PositionElement;
import Show.Fields.GeometryField.PresetShapeGeometry;

import com.zoho.chart.ChartProtos.Chart.ChartObj.Legend;
import com.zoho.chart.ChartStyleProtos.ChartStyle;
import com.zoho.chart.ChartTextProtos.ChartText;
import com.zoho.chart.DataLabelDetailsProtos.DataLabelDetails;
import com.zoho.chart.DataLabelsProtos.DataLabels;
import com.zoho.chart.DataLabelsProtos.DataLabels.DataLabel;
import com.zoho.chart.ManualLayoutProtos.ManualLayout;
import com.zoho.chart.PlotAreaProtos.PlotArea;
import com.zoho.chart.SeriesDetailsProtos.SeriesDetails;
import com.zoho.chart.TitleElementProtos.TitleElement;
import com.zoho.shapes.GraphicFrameProtos.GraphicFrame;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.PropertiesProtos.Properties;
import com.zoho.shapes.ShapeObjectProtos.ShapeObject;
import com.zoho.shapes.StringReferenceProtos.StringReference;
import com.zoho.shapes.TextBodyProtos.TextBody;
import com.zoho.shapes.TransformProtos.Transform;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.ChartView;
import com.zoho.shapes.view.chart.interfaces.ChartAdapterController;
import com.zoho.shapes.view.chart.interfaces.ITalkWithChartView;
import com.zoho.shapes.view.chart.model.ChartModel;
import com.zoho.shapes.view.chart.model.LegendData;
import com.zoho.shapes.view.chart.model.TitleData;
import com.zoho.shapes.view.chart.pojo.DataLabelData;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * chartIndex picks which chart entry of the plot area the legend and data labels read; it starts
 * at 0.
 */
public abstract class BaseChartAdapter implements ChartAdapterController {
  /**
   * Horizontal gap reserved in every legend item; it is added to the item width and to the offset
   * of the item's text.
   */
  private static final float LEGEND_BULLET_MARGIN = 25;
  /**
   * Side of a legend key; it is also the minimum content height of a legend item before the margin
   * is added.
   */
  static final float LEGEND_BULLET_SIZE = 15;
  /**
   * Static, so one value is shared by all adapters; it spaces the title and legend from the frame
   * edges and pads each legend item's height.
   */
  private static float constantMarginValue = 10;

  /**
   * Remaining drawing area, recreated on each render and narrowed in place by the title and legend
   * steps.
   */
  protected Frame frame;

  ChartModel chartModel;
  ITalkWithChartView chartView;
  protected int chartIndex = 0;

  /**
   * The view is not set here; it arrives through setAdapterEventObserver, and nothing can render
   * before that.
   */
  BaseChartAdapter(GraphicFrame graphicFrame) {
    chartModel = new ChartModel(graphicFrame);
  }

  public static float getConstantMarginValue() {
    return constantMarginValue;
  }

  @Override
  public final void event_reRender() {
    try {

      JPoint dimension = chartModel.getChartDimension();
      frame = new Frame(0, 0, dimension.x, dimension.y);
      chartView.setDimension(dimension, chartModel.getChartPosition());
      renderBG(frame);
      renderTitle(frame);
      renderLegend(frame);
      renderPlot(frame);

    } catch (RuntimeException e) {
      e.printStackTrace();
    }
  }

  /**
   * A legend that does not overlay shrinks the frame on the side given by its position, so the
   * plot does not run under it.
   */
  private void renderLegend(Frame frame) {
    LegendData legendData = chartModel.getLegendData();
    if (legendData == null)
      return;
    Legend legend = ChartUtil.getUpdatedLegend(legendData.getLegend(), legendData.getLegendLayoutPosition());
    ShapeObject shapeObject = getLegendShapeObject(frame, legendData.getStyleData(), legend);
    if (shapeObject == null)
      return;
    chartView.addShapeInChart(shapeObject);
    if (!legend.getOverlay()) {
      frame.set(ChartUtil.reCalculateFrame(frame, shapeObject, legend.getPos()));
    }
  }

  /**
   * Returns null when there is no legend or no chart entry, and throws when the chosen chart has
   * no series; event_reRender catches that exception. Every cell of the legend grid has the same
   * size, taken from the largest text.
   */
  private ShapeObject getLegendShapeObject(Frame frame, ChartStyle.StyleData styleData, Legend legend) {
    if (legend == null)
      return null;

    PlotArea plotArea = chartModel.getPlotArea();
    if (plotArea.getChartCount() <= 0)
      return null;
    List<SeriesDetails> seriesList = ChartUtil.getSeriesDetailsList(plotArea.getChart(chartIndex));
    if (seriesList.size() == 0)
      throw new RuntimeException("Series list size is zero! ");

    List<String> legendTextList = getLegendTextList();
    List<TextBody> legendTextBodyList = new ArrayList<>();
    for (String str : legendTextList)
      legendTextBodyList.add(ChartUtil.createTextBody(str, styleData.getDefPrProps()));

    PositionElement pos = legend.getPos();
    // Top and bottom legends flow across the full frame width; every other position lays items out
    // in columns and caps each text at half the width.
    boolean isHorizontal = pos.equals(PositionElement.T) || pos.equals(PositionElement.B);
    float maxWidth = isHorizontal ? frame.width() : frame.width() / 2;

    // DEFAULT TEXT SIZE OF THE LEGEND
    JPoint maxTextSize = new JPoint(0, 0);
    for (TextBody legendTextBody : legendTextBodyList) {
      JPoint textSize = chartView.getTextSize(legendTextBody, maxWidth);
      if (maxTextSize.x < textSize.x)
        maxTextSize.x = textSize.x;
      if (maxTextSize.y < textSize.y)
        maxTextSize.y = textSize.y;
    }

    // LAYOUT CALCULATION OF LEGEND CONTAINER AND GROUP OF LEGENDS
    float legendBulletWidth = getLegendBulletWidth();
    // For example, a largest text of 60 by 12 with a 15 bullet gives itemWidth 60 + 15 + 25 = 100
    // and itemHeight max(12, 15) + 10 = 25.
    float itemWidth = maxTextSize.x + legendBulletWidth + LEGEND_BULLET_MARGIN;
    float itemHeight = (maxTextSize.y > LEGEND_BULLET_SIZE ? maxTextSize.y : LEGEND_BULLET_SIZE) + constantMarginValue;
    float width, height;
    int rowCount, columnCount;
    if (isHorizontal) {
      // At least one column is kept. A frame 350 wide with 100-wide items gives 3 columns, so 5
      // items need 2 rows: width 300, height 50. With only 2 items the width shrinks to 200.
      columnCount = Math.max(1, (int) Math.floor(frame.width() / itemWidth));
      rowCount = (int) Math.ceil((float) legendTextBodyList.size() / columnCount);
      width = (columnCount > legendTextBodyList.size() ? legendTextBodyList.size() : columnCount) * itemWidth;
      height = rowCount * itemHeight;
    } else {
      // For a vertical layout the rows that fit come first. A frame 100 high with items 25 high
      // fits 4 rows, so 5 items need ceil(5/4) = 2 columns.
      rowCount = (int) Math.floor(frame.height() / itemHeight);
      columnCount = (int) Math.ceil((float) legendTextBodyList.size() / rowCount);
      // Rows are then rebalanced across those columns: 5 items in 2 columns give 3 rows instead of
      // 4.
      rowCount = (int) Math.ceil((float) legendTextBodyList.size() / columnCount);
      width = columnCount * itemWidth;
      height = (rowCount < legendTextBodyList.size() ? rowCount : legendTextBodyList.size()) * itemHeight;
    }

    // LEGEND CONTAINER CALCULATION
    float containerLeft, containerTop;
    // T and B centre the container horizontally, R and any other unlisted position hug the right
    // edge and centre it vertically, and TR sits in the top-right corner. L measures its left
    // offset from 0 rather than from frame.left.
    switch (pos) {
      case T:
        containerLeft = frame.left + (frame.width() - width) / 2;
        containerTop = frame.top + getConstantMarginValue();
        break;
      case B:
        containerTop = frame.bottom - (height + getConstantMarginValue());
        containerLeft = frame.left + (frame.width() - width) / 2;
        break;
      case R:
        containerLeft = frame.right - (width + getConstantMarginValue());
        containerTop = frame.top + (frame.height() - height) / 2;
        break;
      case L:
        containerLeft = getConstantMarginValue();
        containerTop = frame.top + (frame.height() - height) / 2;
        break;
      case TR:
        containerLeft = frame.right - width - getConstantMarginValue();
        containerTop = frame.top + getConstantMarginValue();
        break;
      default:
        containerLeft = frame.right - (width + getConstantMarginValue());
        containerTop = frame.top + (frame.height() - height) / 2;
        break;
    }
    // The group and all its children use the same absolute chart coordinates, so each child is
    // placed from containerLeft and containerTop.
    ShapeObject.Builder legendContainer = ShapeObjectUtil.createGroupshapeObject(containerLeft, containerTop, width, height, "");

    // CREATING SHAPE OF THE LEGEND CONTAINER
    if (legend.hasProps()) {
      ShapeObject.Builder legendContainerShape = ShapeObjectUtil
          .makeShapeObject(containerLeft, containerTop, width, height, "", PresetShapeGeometry.RECT);
      legendContainerShape.getShapeBuilder().getPropsBuilder().mergeFrom(legend.getProps());
      legendContainer.getGroupshapeBuilder().addShapes(legendContainerShape);
    }

    // LEGEND CREATION
    float top = containerTop, left = containerLeft;
    for (int i = 0; i < legendTextBodyList.size(); i++) {
      // CREATION OF LEGEND BODY
      float legendBodyLeft = left + LEGEND_BULLET_MARGIN + LEGEND_BULLET_SIZE;
      // Centres the tallest text vertically in the cell; shorter texts share the same top.
      float legendBodyTop = top + (itemHeight - maxTextSize.y) / 2;
      ShapeObject.Builder legendBody = ShapeObjectUtil
          .makeShapeObject(legendBodyLeft, legendBodyTop, itemWidth, itemHeight, "", PresetShapeGeometry.RECT);
      legendBody.getShapeBuilder().setTextBody(legendTextBodyList.get(i));
      legendContainer.getGroupshapeBuilder().addShapes(legendBody);

      // CREATION OF LEGEND KEY
      float legendBulletLeft = left + LEGEND_BULLET_SIZE / 2;
      float legendBulletTop = top + (itemHeight - LEGEND_BULLET_SIZE) / 2;
      // The item index goes to the subclass so it can draw the matching series key.
      ShapeObject legendBullet = getLegendKeyShapeObject(legendBulletLeft, legendBulletTop, i);
      legendContainer.getGroupshapeBuilder().addShapes(legendBullet);

      // TO CALCULATE POSITION FOR NEXT LEGEND
      if (isHorizontal) {
        if ((i + 1) % columnCount == 0) {
          top += itemHeight;
          left = containerLeft;
        } else
          left += itemWidth;
      } else {
        if ((i + 1) % rowCount == 0) {
          left += itemWidth;
          top = containerTop;
        } else
          top += itemHeight;
      }
    }
    // buildPartial skips the check for unset required fields.
    return legendContainer.buildPartial();
  }

  /**
   * A null titleData returns null from getTitleShapeObject before it is read here. A title that
   * does not overlay trims the frame from the top.
   */
  private void renderTitle(Frame frame) {
    // Get Title Data
    TitleData titleData = chartModel.getTitleData();
    ShapeObject shapeObject = getTitleShapeObject(frame, titleData);
    if (shapeObject == null)
      return;
    chartView.addShapeInChart(shapeObject);
    TitleElement titleElement = titleData.getTitleElement();
    if (titleElement != null && !titleElement.getOverlay())
      frame.set(ChartUtil.reCalculateFrame(frame, shapeObject, PositionElement.T));
  }

  /**
   * The title text is chosen in order: rich text, replaced by the default title when empty; then
   * the first cached entry of a string reference; otherwise the default title. An empty default
   * title, or a string reference with no cached entries, gives no title.
   */
  private ShapeObject getTitleShapeObject(Frame frame, TitleData titleData) {
    // No title is given
    if (titleData == null)
      return null;
    TextBody titleBody = null;
    TitleElement titleElement = titleData.getTitleElement();
    if (!titleElement.hasTx())
      return null;
    // Get Title Text Data
    ChartText title = titleElement.getTx();
    ChartStyle.StyleData titleStyleData = titleData.getTitleStyleData();
    if (title.hasRich()) {
      titleBody = title.getRich();
      if (ChartUtil.checkEmptyTextBody(titleBody)) {
        String titleText = getDefaultTitle();
        if (titleText.equals(""))
          return null;
        titleBody = ChartUtil.createTextBody(titleText, titleData.getTitleStyleData().getDefPrProps());
      }
    } else if (title.hasStrRef()) {
      StringReference titleStringRef = title.getStrRef();
      if (titleStringRef.hasStrCache()) {
        StringReference.StrCache titleText = titleStringRef.getStrCache();
        if (titleText.getTCount() > 0)
          titleBody = ChartUtil.createTextBody(titleText.getT(0), titleData.getTitleStyleData().getDefPrProps());
      }
    } else {
      String titleText = getDefaultTitle();
      if (titleText.equals(""))
        return null;
      titleBody = ChartUtil.createTextBody(titleText, titleData.getTitleStyleData().getDefPrProps());
    }
    if (titleBody == null)
      return null;
    // Default TEXT SIZE OF THE Title
    JPoint titleSize = chartView.getTextSize(titleBody, frame.width());
    float left, top, width, height;
    if (titleElement.hasLayout()) {
      ManualLayout layout = titleElement.getLayout();
      // Set Position
      left = layout.hasLeft() ? layout.getLeft().getVal() : (frame.width() - titleSize.x) / 2;
      top = layout.hasTop() ? layout.getTop().getVal() : getConstantMarginValue();
      width = layout.hasWidth() ? layout.getWidth().getVal() : titleSize.x;
      height = layout.hasHeight() ? layout.getHeight().getVal() : titleSize.y;
    } else {
      // Default position
      left = (frame.width() - titleSize.x) / 2;
      top = getConstantMarginValue();
      width = titleSize.x;
      height = titleSize.y;
    }
    // Create Shape Object
    ShapeObject.Builder shapeObjectBuilder = ShapeObjectUtil
        .makeShapeObject(left, top, width, height, ChartUtil.getTitleShapeID(chartModel.getShapeID()), PresetShapeGeometry.RECT);
    Properties.Builder propsBuilder = shapeObjectBuilder.getShapeBuilder().getPropsBuilder();
    shapeObjectBuilder.getShapeBuilder().setTextBody(titleBody);

    // Explicit title properties go first, so style fill and stroke only fill gaps they leave.
    if (titleElement.hasProps()) {
      propsBuilder.mergeFrom(titleElement.getProps());
    }
    if (titleStyleData != null) {
      if (titleStyleData.hasFill() && !propsBuilder.hasFill()) {
        propsBuilder.getFillBuilder().mergeFrom(titleStyleData.getFill());
      }
      if (titleStyleData.hasStroke() && !propsBuilder.hasStroke()) {
        propsBuilder.getStrokeBuilder().mergeFrom(titleStyleData.getStroke());
      }
    }
    return shapeObjectBuilder.buildPartial();
  }

  /**
   * Here the frame is in fractions of the chart size. With a 400 by 300 chart, a left of 0.25
   * becomes 100. Width and height are rounded up to whole units.
   */
  protected void addDataLabel(Frame frame, TextBody body, Properties data) {
    JPoint dim = chartModel.getChartDimension();
    float left = dim.x * frame.left;
    float top = dim.y * frame.top;
    float width = dim.x * frame.width();
    float height = dim.y * frame.height();

    ShapeObject.Builder builder = ShapeObjectUtil
        .makeShapeObject(left, top, (float) Math.ceil(width), (float) Math.ceil(height), "", PresetShapeGeometry.RECT);
    PropertiesProtos.Properties.Builder propsBuilder = builder.getShapeBuilder().getPropsBuilder();

    propsBuilder.mergeFrom(data);
    builder.getShapeBuilder().setTextBody(body);

    chartView.addShapeInChart(builder.build());
  }

  /**
   * Label details resolve with point over series over chart, but chart-level details apply only
   * when the series has label details of its own. Returns null when no text results.
   */
  DataLabelData getDataLabelData(int seriesIndex, int pointIndex) {
    PlotArea.ChartDetails chartData = chartModel.getPlotArea().getChart(chartIndex);
    List<SeriesDetails> seriesDetailsList = ChartUtil.getSeriesDetailsList(chartData);
    DataLabelDetails directDataLabel = chartData.getDataLabel().getDetails();

    SeriesDetails seriesData = seriesDetailsList.get(seriesIndex);
    DataLabels labels = seriesData.getDataLabel();
    // Default instances stand in so the merge below works even when no series or point details
    // exist.
    DataLabelDetails seriesLabel = DataLabelDetails.getDefaultInstance();
    DataLabelDetails pointLabel = DataLabelDetails.getDefaultInstance();

    if (labels.hasDetails()) {
      seriesLabel = mergeDataLabels(labels.getDetails(), directDataLabel);
    }

    // A point gets its own details only if its index falls inside the series' label list.
    if (pointIndex < labels.getLabelsCount()) {
      DataLabel labelData = labels.getLabels(pointIndex);
      if (labelData.hasDetails()) {
        pointLabel = labelData.getDetails();
      }
    }

    DataLabelDetails.Builder labelBuilder = seriesLabel.toBuilder();
    // Protobuf mergeFrom lets set fields of the point details override the series values, merges
    // nested messages and appends repeated fields.
    labelBuilder.mergeFrom(pointLabel);
    DataLabelDetails mergedData = labelBuilder.build();

    if (mergedData.hasTextBody()) {
      // An explicit text body takes precedence over all the value, percent and name flags.
      return new DataLabelData(labelBuilder.getTextBody(), mergedData.getPos(), mergedData.getProps());
    } else {
      StringBuilder body = new StringBuilder();
      // get seperator
      String seperator = mergedData.hasSep() ? mergedData.getSep().getT() : ",";

      List<Float> values = ChartUtil.getNumbersFromNumberReference(seriesData.getVal().getNumRef());
      List<String> seriesNames = ChartUtil.getStringsFromStringReference(seriesData.getTx().getStrRef());

      // value
      if (mergedData.hasValue() && mergedData.getValue()) {
        // Parts are appended in a fixed order (value, percent, category, series name), with the
        // separator placed only between parts.
        String value = String.valueOf(getValueForLabel(values, pointIndex));
        body.append(body.length() == 0 ? "" : seperator);
        body.append(value);
      }

      // percentage
      if (mergedData.hasPercent() && mergedData.getPercent()) {
        // The percentage is this point's share of the series total. Values 10, 30 and 60 at point
        // 1 give 3000 / 100 = 30.0, shown unrounded as "30.0%".
        float sum = 0;
        for (Float value : values) {
          sum += value;
        }
        float number = getValueForLabel(values, pointIndex) * 100f;
        float percentage = number / sum;
        String percentageText = String.valueOf(percentage) + "%";
        body.append(body.length() == 0 ? "" : seperator);
        body.append(percentageText);
      }

      // category names
      if (mergedData.hasCategoryName() && mergedData.getCategoryName()) {
        body.append(body.length() == 0 ? "" : seperator);
        body.append("");
      }

      // series names
      if (mergedData.hasSeriesName() && mergedData.getSeriesName()) {
        // Uses the first name in the series' string reference, whatever the point.
        String seriesName = getSeriesForLabel(seriesNames, 0);
        body.append(body.length() == 0 ? "" : seperator);
        body.append(seriesName);
      }

      // create text body
      if (body.length() != 0) {
        TextBody labelsBody = ChartUtil
            .createTextBody(body.toString(), chartModel.getChartStyle().getDataLabels().getDefPrProps());

        return new DataLabelData(labelsBody, mergedData.getPos(), mergedData.getProps());
      }
    }
    return null;
  }

  /**
   * Subclasses may override which value a point shows. An index past the list makes List.get throw
   * IndexOutOfBoundsException.
   */
  protected Float getValueForLabel(List<Float> values, int pointIndex) {
    return values.get(pointIndex);
  }

  private String getSeriesForLabel(List<String> seriesNames, int seriesIndex) {
    return seriesNames.get(seriesIndex);
  }

  /**
   * Fields set in labelOne win over labelTwo, because labelOne is merged on top.
   */
  private DataLabelDetails mergeDataLabels(DataLabelDetails labelOne, DataLabelDetails labelTwo) {
    DataLabelDetails.Builder labelBuilder = labelTwo.toBuilder();
    labelBuilder.mergeFrom(labelOne);
    return labelBuilder.build();
  }

  /**
   * Uses the same fraction-to-chart scaling as the other overload, writing the result into the
   * given shape's transform position and size.
   */
  protected void addDataLabel(Frame frame, ShapeObject.Builder shapeObject) {
    JPoint dim = chartModel.getChartDimension();
    float left = frame.left * dim.x;
    float top = frame.top * dim.y;
    float width = frame.width() * dim.x;
    float height = frame.height() * dim.y;

    Transform.Builder transformBuilder = shapeObject.getShapeBuilder().getPropsBuilder().getTransformBuilder();
    transformBuilder.getPosBuilder().setLeft(left);
    transformBuilder.getPosBuilder().setTop(top);

    transformBuilder.getDimBuilder().setWidth(width);
    transformBuilder.getDimBuilder().setHeight(height);

    chartView.addShapeInChart(shapeObject.build());
  }

  /**
   * A full-size rectangle at the origin carries the background properties. It is added before
   * every other shape.
   */
  private void renderBG(Frame frame) {
    ShapeObject.Builder builder = ShapeObjectUtil
        .makeShapeObject(0, 0, frame.width(), frame.height(), "", PresetShapeGeometry.RECT);
    Properties bgData = chartModel.getBGData();
    builder.getShapeBuilder().getPropsBuilder().mergeFrom(bgData);

    chartView.addShapeInChart(builder.buildPartial());
  }

  @Override
  public String getShapeID() {
    return chartModel.getShapeID();
  }

  @Override
  public float getShapeHeight() {
    return chartModel.getChartDimension().y;
  }

  /**
   * Width and height have two setter pairs that call different model methods: setShapeWidth and
   * setShapeHeight here, setWidth and setHeight below.
   */
  @Override
  public void setShapeWidth(float width) {
    chartModel.setChartWidth(width);
  }

  @Override
  public float getShapeWidth() {
    return chartModel.getChartDimension().x;
  }

  @Override
  public void setShapeHeight(float height) {
    chartModel.setChartHeight(height);
  }

  @Override
  public float getShapeTop() {
    return chartModel.getChartPosition().y;
  }

  @Override
  public float getShapeLeft() {
    return chartModel.getChartPosition().x;
  }

  /**
   * True only when locks are present and noAspectChange is both set and true.
   */
  @Override
  public boolean isAspectRatioMaintained() {
    return chartModel.getNvODProps().hasLocks() && chartModel.getNvODProps().getLocks().hasNoAspectChange()
        && chartModel.getNvODProps().getLocks().getNoAspectChange();
  }

  /**
   * Storing the view and rendering at once means the chart appears as soon as a view is attached.
   */
  public void setAdapterEventObserver(ITalkWithChartView observer) {
    this.chartView = observer;
    event_reRender();
  }

  @Override
  public boolean getFliph() {
    return chartModel.getGraphicFrame().getProps().getTransform().getFliph();
  }

  @Override
  public boolean getFlipv() {
    return chartModel.getGraphicFrame().getProps().getTransform().getFlipv();
  }

  /**
   * None of the forwarding setters from here on re-renders by itself; their effect shows on the
   * next event_reRender.
   */
  @Override
  public void setHeight(float height) {
    chartModel.setHeight(height);

  }

  @Override
  public void setWidth(float width) {
    chartModel.setWidth(width);
  }

  @Override
  public void setXAxisMajorGrid(boolean show) {
    chartModel.setXAxisMajorGrid(show);
  }

  @Override
  public void setXAxisMinorGrid(boolean show) {
    chartModel.setXAxisMinorGrid(show);
  }

  @Override
  public void setYAxisMinorGrid(boolean show) {
    chartModel.setYAxisMinorGrid(show);
  }

  @Override
  public void setYAxisMajorGrid(boolean show) {
    chartModel.setYAxisMajorGrid(show);
  }

  @Override
  public void hideXAxis(boolean hide) {
    chartModel.hideXAxis(hide);
  }

  @Override
  public void hideYAxis(boolean hide) {
    chartModel.hideYAxis(hide);
  }

  @Override
  public void setTextColorInStyles(int color) {
    this.chartModel.setTextColorInStyles(color);
  }

  @Override
  public void setDataPointColor(int color) {
    chartModel.setDataPointColor(color);
  }

  @Override
  public void setXAxisTitle(String text) {
    chartModel.setXAxisTitle(text);
  }

  @Override
  public void setYAxisTitle(String text) {
    chartModel.setYAxisTitle(text);
  }

  @Override
  public void setTitleText(String text) {
    chartModel.setTitleText(text);
  }

  @Override
  public void setTitleTextSize(float textSize) {
    chartModel.setTitleTextSize(textSize);
  }

  @Override
  public void setLegendPosition(ChartView.LEGEND_POSITION legendPosition) {
    chartModel.setLegendPosition(legendPosition);
  }

  @Override
  public void setLegendTextSize(float textSize) {
    chartModel.setLegendTextSize(textSize);
  }

  @Override
  public void setLegendVisibility(int visibility) {
    chartModel.setLegendVisibility(visibility);
  }

  @Override
  public void setAxisLabelPosition(ChartView.AXIS_LABEL_POSITION position, int axisNum) {
    chartModel.setAxisLabelPosition(position, axisNum);
  }

  @Override
  public void setMajorGirdLineColor(int color, int axisNum) {
    chartModel.setMajorGirdLineColor(color, axisNum);
  }

  @Override
  public void setMinorGirdLineColor(int color, int axisNum) {
    chartModel.setMinorGirdLineColor(color, axisNum);
  }

  @Override
  public void setMajorGridLineWidth(float lineWidth, int axisNum) {
    chartModel.setMajorGridLineWidth(lineWidth, axisNum);
  }

  @Override
  public void setMinorGridLineWidth(float lineWidth, int axisNum) {
    chartModel.setMinorGridLineWidth(lineWidth, axisNum);
  }

  @Override
  public void setMajorTick(ChartView.TICK_TYPE majorTick, int axisNum) {
    chartModel.setMajorTick(majorTick, axisNum);
  }

  @Override
  public void setMinorTick(ChartView.TICK_TYPE minorTick, int axisNum) {
    chartModel.setMinorTick(minorTick, axisNum);
  }

  @Override
  public void setPieChartExplosion(float value) {
    chartModel.setPieChartExplosion(value);
  }

  @Override
  public void setPieChartFirstSliceAngle(int value) {
    chartModel.setPieChartFirstSliceAngle(value);
  }

  /**
   * Receives the frame left after the title and legend have been placed.
   */
  protected abstract void renderPlot(Frame frame);

  /**
   * Overridable, but it widens only each legend cell; the key position and the text offset still
   * use LEGEND_BULLET_SIZE.
   */
  public float getLegendBulletWidth() {
    return LEGEND_BULLET_SIZE;
  }

  /**
   * One string per legend item; the count sets the number of grid cells.
   */
  protected abstract List<String> getLegendTextList();

  /**
   * Builds the key for item index with its top-left corner at the given point.
   */
  protected abstract ShapeObject getLegendKeyShapeObject(float left, float top, int index);

  /**
   * An empty string means the chart shows no title when none is stored.
   */
  protected abstract String getDefaultTitle();

}
