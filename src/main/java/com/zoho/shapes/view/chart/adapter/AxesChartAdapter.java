/*
 * Lays out and draws a chart that has an x and a y axis, as shape objects added to the chart view.
 * renderPlot insets the frame and then calls calculateAxesData, which builds an AxisData for each
 * axis from the plot area's axes and series and copies over their cross settings. It then shrinks
 * that frame for axis labels and titles. After that it draws grid lines, the plot background, the
 * subclass's plot content, and the axis lines with their ticks, labels and titles. The two
 * AxisData fields are the state every later step reads, so calculateAxesData must run first. The
 * frame-reducing steps edit the Frame passed in, while the axis drawing and getOriginPoint read
 * the inherited frame field.
 */
package com.zoho.shapes.view.chart.adapter;

import Show.Fields;

import com.orhanobut.logger.Logger;
import com.zoho.chart.ChartAxisProtos;
import com.zoho.chart.PlotAreaProtos;
import com.zoho.chart.SeriesDetailsProtos;
import com.zoho.shapes.CustomGeometryProtos;
import com.zoho.shapes.GraphicFrameProtos;
import com.zoho.shapes.PathObjectProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeGeometryProtos;
import com.zoho.shapes.ShapeNodeTypeProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.TransformProtos;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.AxisData;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Subclasses supply renderPlotArea and may override the axis-index, label-in-cross,
 * isUntilMaxValue and getSuffix hooks. renderPlot is final, so the order of layout and drawing
 * steps is fixed here.
 */
public abstract class AxesChartAdapter extends BaseChartAdapter {
	/**
	 * Set by calculateAxesData at the start of each renderPlot. Until then it is null, and every
	 * drawing step after the layout dereferences it.
	 */
	AxisData yAxisRenderData;
	AxisData xAxisRenderData;

	AxesChartAdapter(GraphicFrameProtos.GraphicFrame graphicFrame) {
		super(graphicFrame);
	}

	/**
	 * Index into the plot area's axis list used for the horizontal axis. Subclasses can override
	 * it and getYAxisIndex to swap which stored axis is drawn where.
	 */
	protected int getXAxisIndex() {
		return 0;
	}

	protected int getYAxisIndex() {
		return 1;
	}

	/**
	 * When true, labels sit centred on tick positions (n labels give n ticks from edge to edge).
	 * When false, each label is centred in one of n equal boxes, and grids and ticks get one extra
	 * line so the boxes are bounded on both sides.
	 */
	protected boolean isXLabelInCross() {
		return false;
	}

	protected boolean isYLabelInCross() {
		return true;
	}

	/**
	 * Passed through to ChartUtil.getAxisRenderData with the computed maximum when a value axis is
	 * built; the default answers false for every value.
	 */
	public boolean isUntilMaxValue(float maxValue) {
		return false;
	}

	/**
	 * Builds both AxisData objects for the current chartIndex, copies each axis's cross type, and
	 * copies the cross value only for MANUAL crosses. It then shrinks the frame for labels and
	 * titles. With no axes it only logs, leaving both fields as they were.
	 */
	private void calculateAxesData(Frame frame) {
		PlotAreaProtos.PlotArea plotArea = this.chartModel.getPlotArea();
		List<SeriesDetailsProtos.SeriesDetails> seriesDetailsList = ChartUtil.getSeriesDetailsList(plotArea.getChart(this.chartIndex));
		if (plotArea.getAxisCount() > 0) {
			ChartAxisProtos.ChartAxis xChartAxis = plotArea.getAxis(getXAxisIndex());
			ChartAxisProtos.ChartAxis yChartAxis = plotArea.getAxis(getYAxisIndex());
			// The y axis is built with position 1 and the x axis with position 0. That position
			// picks frame height or width as the label limit inside getAxisRenderData.
			setYAxisRenderData(this.getAxisRenderData(yChartAxis, seriesDetailsList, 1, isYLabelInCross()));
			setXAxisRenderData(this.getAxisRenderData(xChartAxis, seriesDetailsList, 0, isXLabelInCross()));
			if (getYAxisRenderData().getAxisDetails() != null && getYAxisRenderData().getAxisDetails().hasCross()) {
				ChartAxisProtos.ChartAxis.AxisDetails.Cross yAxisCross = getYAxisRenderData().getAxisDetails().getCross();
				ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType yCrossType = yAxisCross.getType();
				getYAxisRenderData().setCrossType(yCrossType);
				if (ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType.MANUAL.equals(yCrossType)) {
					// Only a MANUAL cross carries a value. For other types crossAt keeps whatever
					// AxisData already holds, and getOriginPoint clamps that into the other axis's
					// range.
					getYAxisRenderData().setCrossAt(yAxisCross.getValue());
				}
			}
			if (this.xAxisRenderData.getAxisDetails() != null && this.xAxisRenderData.getAxisDetails().hasCross()) {
				ChartAxisProtos.ChartAxis.AxisDetails.Cross xAxisCross = this.xAxisRenderData.getAxisDetails().getCross();
				ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType xCrossType = xAxisCross.getType();
				if (ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType.MANUAL.equals(xCrossType)) {
					this.xAxisRenderData.setCrossAt(xAxisCross.getValue());
				}
				this.xAxisRenderData.setCrossType(xCrossType);
			}
			// Measuring labels needs both AxisData objects complete, including their cross
			// settings, so this must stay after both are built.
			reduceFrameForAxes(frame);
		} else {
			Logger.e(getClass().getName() + "  ->  calculateAxesData", "calculateAxesData: axes length is zero");
		}
	}

	@Override
	protected String getDefaultTitle() {
		// Delegates to the chart view, which reads the title from its resources.
		return this.chartView.getDefaultTitleFromResource();
	}

	@Override
	protected final void renderPlot(Frame frame) {
		// Takes twice the constant margin off the frame before anything is measured, so the label
		// and title reductions work inside that margin.
		frame.inset(2 * getConstantMarginValue(), 2 * getConstantMarginValue());
		calculateAxesData(frame);
		// After the label and title space is removed, a negative width or height means nothing
		// fits, so rendering stops with an exception instead of drawing inverted geometry.
		if (frame.width() < 0 || frame.height() < 0) {
			throw new RuntimeException("No space to render chart ");
		}
		// Shapes are added to the view in this order: grids, background, plot content, then axes
		// with labels and titles.
		renderGrids(frame);
		renderPlotBG(frame);
		renderPlotArea(frame);
		renderAxes();
	}

	/**
	 * Each grid is one custom shape covering the frame, made of one path with a move-then-line
	 * pair per grid line. Stroke comes from the grid's own properties, else from the chart style's
	 * axis stroke. Vertical lines come from the x axis and horizontal lines from the y axis; a
	 * null AxisData skips its lines.
	 */
	private void renderGrids(Frame frame) {
		if (this.xAxisRenderData != null) {
			ChartAxisProtos.ChartAxis.AxisDetails axisDetails = this.xAxisRenderData.getAxisDetails();
			if (axisDetails.hasMajorGrid()) {
				// Example: 4 labels not in cross give 5 lines at 0, 25, 50, 75 and 100 percent of
				// the width, closing both ends of the 4 label boxes; in cross they give 4 lines at
				// thirds.
				int count = xAxisRenderData.getLabels().size();
				if (!this.xAxisRenderData.isLableInCross()) {
					count += 1;
				}
				ShapeObjectProtos.ShapeObject.Builder shapeBuilder = ShapeObjectUtil.makeCustomShapeObject(frame.left, frame.top, frame.width(), frame.height(), ChartUtil.getMajorGridShapeObject(this.chartModel.getShapeID(), 0));
				CustomGeometryProtos.CustomGeometry.Path.Builder pathBuilder = CustomGeometryProtos.CustomGeometry.Path.newBuilder();
				for (int i = 0; i < count; i++) {
					// Positions run from 0 to the full width inclusive, because i / (count - 1)
					// reaches 1 on the last line.
					float px = frame.width() * (i / (float) (count - 1));
					PathObjectProtos.PathObject.Builder pointBuilder = PathObjectProtos.PathObject.newBuilder();
					PathObjectProtos.PathObject.Point.Builder pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
					pBuilder.setX(px);
					pBuilder.setY(0);
					pointBuilder.setM(pBuilder);
					pointBuilder.setType(PathObjectProtos.PathObject.PathType.M);
					pathBuilder.addPath(pointBuilder);
					pointBuilder = PathObjectProtos.PathObject.newBuilder();
					pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
					pBuilder.setX(px);
					pBuilder.setY(frame.height());
					pointBuilder.setL(pBuilder);
					pointBuilder.setType(PathObjectProtos.PathObject.PathType.L);
					pathBuilder.addPath(pointBuilder);
				}
				pathBuilder.setWidth(frame.width());
				pathBuilder.setHeight(frame.height());
				shapeBuilder.getShapeBuilder().getPropsBuilder().getGeomBuilder().getCustomBuilder().addPathList(pathBuilder);
				StrokeProtos.Stroke stroke = null;
				if (axisDetails.hasMajorGrid()) {
					PropertiesProtos.Properties props = axisDetails.getMajorGrid();
					if (props.hasStroke()) {
						stroke = props.getStroke();
					}
				}
				if (stroke == null) {
					stroke = this.chartModel.getChartStyle().getAxis().getStroke();
				}
				if (stroke != null) {
					shapeBuilder.getShapeBuilder().getPropsBuilder().setStroke(stroke);
				}
				this.chartView.addShapeInChart(shapeBuilder.buildPartial());
			}
			if (axisDetails.hasMinorGrid()) {
				float majorUnit = this.xAxisRenderData.getMajor();
				ShapeObjectProtos.ShapeObject.Builder shapeBuilder = ShapeObjectUtil.makeCustomShapeObject(frame.left, frame.top, frame.width(), frame.height(), ChartUtil.getMajorGridShapeObject(this.chartModel.getShapeID(), 0));
				CustomGeometryProtos.CustomGeometry.Path.Builder pathBuilder = CustomGeometryProtos.CustomGeometry.Path.newBuilder();
				// Example: min 0, max 10 and minor 0.5 give 10 / 0.5 + 1 = 21 lines spread evenly
				// across the width.
				float count = ((this.xAxisRenderData.getMax() - this.xAxisRenderData.getMin()) / this.xAxisRenderData.getMinor()) + 1;
				// The count is a float, so a fractional step count still draws lines up to i <
				// count. For example, count 4.5 draws i = 0 to 4, each spaced width / 3.5 apart.
				for (int i = 0; i < count; i++) {
					float px = frame.width() * i / (count - 1);
					PathObjectProtos.PathObject.Builder pointBuilder = PathObjectProtos.PathObject.newBuilder();
					PathObjectProtos.PathObject.Point.Builder pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
					pBuilder.setX(px);
					pBuilder.setY(0);
					pointBuilder.setM(pBuilder);
					pointBuilder.setType(PathObjectProtos.PathObject.PathType.M);
					pathBuilder.addPath(pointBuilder);
					pointBuilder = PathObjectProtos.PathObject.newBuilder();
					pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
					pBuilder.setX(px);
					pBuilder.setY(frame.height());
					pointBuilder.setL(pBuilder);
					pointBuilder.setType(PathObjectProtos.PathObject.PathType.L);
					pathBuilder.addPath(pointBuilder);
				}
				pathBuilder.setWidth(frame.width());
				pathBuilder.setHeight(frame.height());
				shapeBuilder.getShapeBuilder().getPropsBuilder().getGeomBuilder().getCustomBuilder().addPathList(pathBuilder);
				StrokeProtos.Stroke stroke = null;
				if (axisDetails.hasMinorGrid()) {
					PropertiesProtos.Properties props = axisDetails.getMinorGrid();
					if (props.hasStroke()) {
						stroke = props.getStroke();
					}
				}
				if (stroke == null) {
					stroke = this.chartModel.getChartStyle().getAxis().getStroke();
				}
				if (stroke != null) {
					shapeBuilder.getShapeBuilder().getPropsBuilder().setStroke(stroke);
				}
				this.chartView.addShapeInChart(shapeBuilder.buildPartial());
			}
		}
		if (this.yAxisRenderData != null) {
			ChartAxisProtos.ChartAxis.AxisDetails axisDetails = this.yAxisRenderData.getAxisDetails();
			if (axisDetails.hasMajorGrid()) {
				// Same spacing rule as the x major grid, but these lines run horizontally from x =
				// 0 to the frame width at py down from the frame top.
				int count = this.yAxisRenderData.getLabels().size();
				if (!this.yAxisRenderData.isLableInCross()) {
					count += 1;
				}
				ShapeObjectProtos.ShapeObject.Builder shapeBuilder = ShapeObjectUtil.makeCustomShapeObject(frame.left, frame.top, frame.width(), frame.height(), ChartUtil.getMajorGridShapeObject(this.chartModel.getShapeID(), 0));
				CustomGeometryProtos.CustomGeometry.Path.Builder pathBuilder = CustomGeometryProtos.CustomGeometry.Path.newBuilder();
				for (int i = 0; i < count; i++) {
					float py = frame.height() * (i / (float) (count - 1));
					PathObjectProtos.PathObject.Builder pointBuilder = PathObjectProtos.PathObject.newBuilder();
					PathObjectProtos.PathObject.Point.Builder pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
					pBuilder.setX(0);
					pBuilder.setY(py);
					pointBuilder.setM(pBuilder);
					pointBuilder.setType(PathObjectProtos.PathObject.PathType.M);
					pathBuilder.addPath(pointBuilder);
					pointBuilder = PathObjectProtos.PathObject.newBuilder();
					pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
					pBuilder.setX(frame.width());
					pBuilder.setY(py);
					pointBuilder.setL(pBuilder);
					pointBuilder.setType(PathObjectProtos.PathObject.PathType.L);
					pathBuilder.addPath(pointBuilder);
				}
				pathBuilder.setWidth(frame.width());
				pathBuilder.setHeight(frame.height());
				shapeBuilder.getShapeBuilder().getPropsBuilder().getGeomBuilder().getCustomBuilder().addPathList(pathBuilder);
				StrokeProtos.Stroke stroke = null;
				if (axisDetails.hasMajorGrid()) {
					PropertiesProtos.Properties props = axisDetails.getMajorGrid();
					if (props.hasStroke()) {
						stroke = props.getStroke();
					}
				}
				if (stroke == null) {
					stroke = this.chartModel.getChartStyle().getAxis().getStroke();
				}
				if (stroke != null) {
					shapeBuilder.getShapeBuilder().getPropsBuilder().setStroke(stroke);
				}
				this.chartView.addShapeInChart(shapeBuilder.buildPartial());
			}
			if (axisDetails.hasMinorGrid()) {
				float majorUnit = this.yAxisRenderData.getMajor();
				ShapeObjectProtos.ShapeObject.Builder shapeBuilder = ShapeObjectUtil.makeCustomShapeObject(frame.left, frame.top, frame.width(), frame.height(), ChartUtil.getMajorGridShapeObject(this.chartModel.getShapeID(), 0));
				CustomGeometryProtos.CustomGeometry.Path.Builder pathBuilder = CustomGeometryProtos.CustomGeometry.Path.newBuilder();
				// Example: min 0, max 100 and minor 25 give 5 lines at 0, 25, 50, 75 and 100
				// percent of the height.
				float count = ((this.yAxisRenderData.getMax() - this.yAxisRenderData.getMin()) / this.yAxisRenderData.getMinor()) + 1;
				for (int i = 0; i < count; i++) {
					float py = frame.height() * i / (count - 1);
					PathObjectProtos.PathObject.Builder pointBuilder = PathObjectProtos.PathObject.newBuilder();
					PathObjectProtos.PathObject.Point.Builder pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
					pBuilder.setX(0);
					pBuilder.setY(py);
					pointBuilder.setM(pBuilder);
					pointBuilder.setType(PathObjectProtos.PathObject.PathType.M);
					pathBuilder.addPath(pointBuilder);
					pointBuilder = PathObjectProtos.PathObject.newBuilder();
					pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
					pBuilder.setX(frame.width());
					pBuilder.setY(py);
					pointBuilder.setL(pBuilder);
					pointBuilder.setType(PathObjectProtos.PathObject.PathType.L);
					pathBuilder.addPath(pointBuilder);
				}
				pathBuilder.setWidth(frame.width());
				pathBuilder.setHeight(frame.height());
				shapeBuilder.getShapeBuilder().getPropsBuilder().getGeomBuilder().getCustomBuilder().addPathList(pathBuilder);
				StrokeProtos.Stroke stroke = null;
				if (axisDetails.hasMinorGrid()) {
					PropertiesProtos.Properties props = axisDetails.getMinorGrid();
					if (props.hasStroke()) {
						stroke = props.getStroke();
					}
				}
				if (stroke == null) {
					stroke = this.chartModel.getChartStyle().getAxis().getStroke();
				}
				if (stroke != null) {
					shapeBuilder.getShapeBuilder().getPropsBuilder().setStroke(stroke);
				}
				this.chartView.addShapeInChart(shapeBuilder.buildPartial());
			}
		}
	}

	protected abstract void renderPlotArea(Frame frame);

	/**
	 * Adds a rectangle covering the frame only when the plot area has properties. Those properties
	 * are merged into the rectangle's, so fill and line come from the plot area.
	 */
	private void renderPlotBG(Frame frame) {
		PlotAreaProtos.PlotArea plotArea = this.chartModel.getPlotArea();
		PropertiesProtos.Properties bgProps = null;
		if (plotArea.hasProps()) {
			bgProps = plotArea.getProps();
		}
		if (bgProps != null) {
			ShapeObjectProtos.ShapeObject.Builder bgObjectBuilder = ShapeObjectUtil.makeShapeObject(frame.left, frame.top, frame.width(), frame.height(), "", Fields.GeometryField.PresetShapeGeometry.RECT);
			PropertiesProtos.Properties.Builder propsBuilder = bgObjectBuilder.getShapeBuilder().getPropsBuilder();
			propsBuilder.mergeFrom(bgProps);
			this.chartView.addShapeInChart(bgObjectBuilder.buildPartial());
		}
	}

	/**
	 * Builds the label text bodies for both axes and measures the largest label size, storing both
	 * on the AxisData for drawAxesLabels. It then shrinks the frame for labels. Each x label is
	 * measured within an equal slice of the frame width; each y label is measured within half the
	 * frame width, the same limit drawAxesLabels uses.
	 */
	private void reduceFrameForAxes(Frame frame) {
		if (yAxisRenderData != null && xAxisRenderData != null) {
			List<TextBodyProtos.TextBody> xTextBodies = ChartUtil.getAxisLabelTextBody(this.xAxisRenderData);
			List<TextBodyProtos.TextBody> yTextBodies = ChartUtil.getAxisLabelTextBody(this.yAxisRenderData);
			JPoint xMaximumTextBodySize = getMaximumSizeOfTextBodies(xTextBodies, this.frame.width() / xTextBodies.size());
			JPoint yMaximumTextBodySize = getMaximumSizeOfTextBodies(yTextBodies, this.frame.width() / 2);
			this.xAxisRenderData.setLabelTextBodies(xTextBodies);
			this.xAxisRenderData.setMaxTextWidth(xMaximumTextBodySize);
			this.yAxisRenderData.setLabelTextBodies(yTextBodies);
			this.yAxisRenderData.setMaxTextWidth(yMaximumTextBodySize);
			reduceFrameForLabels(xMaximumTextBodySize, yMaximumTextBodySize, frame);
		} else {
			throw new RuntimeException("rendering data is not set properly....! please set both xAxisRenderData, yAxisRenderData ");
		}
	}

	/**
	 * Returns the component-wise maximum, which may come from two different labels. For example,
	 * sizes (40, 12) and (30, 18) give (40, 18). An empty list gives (0, 0).
	 */
	private JPoint getMaximumSizeOfTextBodies(List<TextBodyProtos.TextBody> txtBodies, float maxWidth) {
		JPoint labelMaxSize = new JPoint(0, 0);
		for (TextBodyProtos.TextBody textBody : txtBodies) {
			JPoint textSize = this.chartView.getTextSize(textBody, maxWidth);
			if (textSize.x > labelMaxSize.x) {
				labelMaxSize.x = (textSize.x);
			}
			if (textSize.y > labelMaxSize.y) {
				labelMaxSize.y = (textSize.y);
			}
		}
		return labelMaxSize;
	}

	/*
	* Rendering of both X,Y Axes.
	* */
	private void renderAxes() {
		// The origin is where the two axes meet, found from each axis's cross value. Both axis
		// strips are positioned through it.
		JPoint originPoint = getOriginPoint();
		float xAxisLength = this.frame.width();
		// The x axis is drawn in a 20-unit-high strip spanning the frame width, with its line
		// through the strip's middle.
		CustomGeometryProtos.CustomGeometry xCustomGeometry = createCustomGeometry(this.xAxisRenderData, 0, xAxisLength, 20);

		ShapeObjectProtos.ShapeObject.Builder xAxisShape = createCustomShapeObject(xCustomGeometry, ChartUtil.getAxisShapeID(this.chartModel.getShapeID(), 0));

		PropertiesProtos.Properties.Builder xAxisPropertiesBuilder = xAxisShape.getShapeBuilder().getPropsBuilder();
		TransformProtos.Transform.Builder transformBuilder = xAxisPropertiesBuilder.getTransformBuilder();
		transformBuilder.getDimBuilder().setWidth(xAxisLength);
		transformBuilder.getDimBuilder().setHeight(20);
		transformBuilder.getPosBuilder().setLeft(this.frame.left);
		// Half the 20-unit strip above the origin, so the line at strip height 10 lands on the
		// origin's y.
		transformBuilder.getPosBuilder().setTop(originPoint.y - 10);
		ChartAxisProtos.ChartAxis.AxisDetails xAxisDetails = this.xAxisRenderData.getAxisDetails();
		StrokeProtos.Stroke xAxisStroke = null;
		if (xAxisDetails.hasProps()) {
			PropertiesProtos.Properties xAxisDetailsProperties = xAxisDetails.getProps();
			if (xAxisDetailsProperties.hasStroke()) {
				xAxisStroke = xAxisDetailsProperties.getStroke();
			}
		}
		if (xAxisStroke == null) {
			// No stroke on the axis properties falls back to the chart style's axis stroke.
			xAxisStroke = this.chartModel.getChartStyle().getAxis().getStroke();
		}
		if (xAxisStroke != null) {
			xAxisPropertiesBuilder.setStroke(xAxisStroke);
		}

		// A hidden axis skips both its line and its labels. Its title is still decided by the
		// layout check below.
		if(!this.xAxisRenderData.getAxisDetails().getHidden()) {
			this.chartView.addShapeInChart(xAxisShape.build());
			drawAxesLabels(originPoint, this.xAxisRenderData.getLabelTextBodies(), 0, this.xAxisRenderData.getMaxTextWidth());
		}

		float yAxisLength = this.frame.height();

		CustomGeometryProtos.CustomGeometry yCustomGeometry = createCustomGeometry(this.yAxisRenderData, 1, yAxisLength, 20);
		ShapeObjectProtos.ShapeObject.Builder yAxisShape = createCustomShapeObject(yCustomGeometry, ChartUtil.getAxisShapeID(this.chartModel.getShapeID(), 1));

		PropertiesProtos.Properties.Builder yAxisPropertiesBuilder = yAxisShape.getShapeBuilder().getPropsBuilder();
		transformBuilder = yAxisPropertiesBuilder.getTransformBuilder();
		transformBuilder.getDimBuilder().setWidth(20);
		transformBuilder.getDimBuilder().setHeight(yAxisLength);
		// Half the 20-unit strip left of the origin, so the vertical line at strip x = 10 lands on
		// the origin's x.
		transformBuilder.getPosBuilder().setLeft(originPoint.x - 10);
		transformBuilder.getPosBuilder().setTop(this.frame.top);
		ChartAxisProtos.ChartAxis.AxisDetails yAxisDetails = this.yAxisRenderData.getAxisDetails();
		StrokeProtos.Stroke yAxisStroke = null;
		if (yAxisDetails.hasProps()) {
			PropertiesProtos.Properties yAxisDetailsProperties = yAxisDetails.getProps();
			if (yAxisDetailsProperties.hasStroke()) {
				yAxisStroke = yAxisDetailsProperties.getStroke();
			}
		}
		if (yAxisStroke == null) {
			yAxisStroke = this.chartModel.getChartStyle().getAxis().getStroke();
		}
		if (yAxisStroke != null) {
			yAxisPropertiesBuilder.setStroke(yAxisStroke);
		}

		if(!this.yAxisRenderData.getAxisDetails().getHidden()) {
			this.chartView.addShapeInChart(yAxisShape.build());
			drawAxesLabels(originPoint, this.yAxisRenderData.getLabelTextBodies(), 1, this.yAxisRenderData.getMaxTextWidth());
		}

		// render axes title.

		if(this.chartModel.getGraphicFrame().getObj().getChart().getLayout().getAxis(0).hasTitle()) {
			drawAxesTitle(originPoint, this.xAxisRenderData.getAxisTitleBody(), 0);
		}
		if(this.chartModel.getGraphicFrame().getObj().getChart().getLayout().getAxis(1).hasTitle()) {
			drawAxesTitle(originPoint, this.yAxisRenderData.getAxisTitleBody(), 1);
		}
	}

	/**
	 * Draws the first text body of the title list, so the list must not be empty when called. The
	 * x title is centred across the frame width and placed four label offsets below the origin.
	 * The y title is turned 270 degrees and vertically starts at the frame's middle.
	 */
	private void drawAxesTitle(JPoint originPoint, List<TextBodyProtos.TextBody> titleTextBody, int position) {
		if(position == 0) {
			TextBodyProtos.TextBody textBody = titleTextBody.get(0);
			float maxLimit = this.frame.width();
			JPoint textSize = this.chartView.getTextSize(textBody, maxLimit);
			float left = this.frame.left + this.frame.width() / 2.f - textSize.x / 2.f;
			float top = originPoint.y + (this.xAxisRenderData.getLabelOffset() * 4.0f);
			ShapeObjectProtos.ShapeObject.Builder objectBuilder = ShapeObjectUtil.makeShapeObject(left, top, textSize.x, textSize.y, "", Fields.GeometryField.PresetShapeGeometry.RECT);
			objectBuilder.getShapeBuilder().setTextBody(textBody);
			this.chartView.addShapeInChart(objectBuilder.build());
		} else {
			TextBodyProtos.TextBody textBody = titleTextBody.get(0);
			float maxLimit = this.frame.height();
			JPoint textSize = this.chartView.getTextSize(textBody, maxLimit);
			// Places the unrotated box so its centre sits at origin.x minus four label offsets
			// minus half the text height. After the turn, the text height becomes the title's
			// horizontal extent.
			float left = originPoint.x - ((this.yAxisRenderData.getLabelOffset() * 4.0f) + (textSize.x / 2.f) + (textSize.y / 2.f));
			float top = this.frame.top + this.frame.height() / 2.f;
			ShapeObjectProtos.ShapeObject.Builder objectBuilder = ShapeObjectUtil.makeShapeObject(left, top, textSize.x, textSize.y, "", Fields.GeometryField.PresetShapeGeometry.RECT);
			objectBuilder.getShapeBuilder().getPropsBuilder().getTransformBuilder().setRotate(270);
			objectBuilder.getShapeBuilder().setTextBody(textBody);
			this.chartView.addShapeInChart(objectBuilder.build());
		}
	}

	/**
	 * Places one rectangle per label. The axis-wide position (row for x, column for y) comes from
	 * labelPos: LOW and HIGH sit outside the frame edges, NIL draws nothing, and any other value
	 * sits next to the origin. The per-label position follows isLableInCross.
	 */
	private void drawAxesLabels(JPoint originPoint, List<TextBodyProtos.TextBody> textBodyList, int axisPosition, JPoint maxTextSize) {
		if (axisPosition == 0) {
			float yPos;
			Fields.ChartField.LabelPos labelPos = this.xAxisRenderData.getLabelPos();
			if (labelPos.equals(Fields.ChartField.LabelPos.LOW)) {
				yPos = this.frame.bottom;
			} else if (labelPos.equals(Fields.ChartField.LabelPos.HIGH)) {
				yPos = this.frame.top - maxTextSize.y;
			} else if (labelPos.equals(Fields.ChartField.LabelPos.NIL)) {
				return;
			} else { // NEXTTO
				yPos = originPoint.y + this.xAxisRenderData.getLabelOffset();
			}
			float noOfValues = textBodyList.size();
			float boxWidth = this.frame.width() / noOfValues;
			for (int i = 0; i < noOfValues; i++) {
				TextBodyProtos.TextBody textBody = textBodyList.get(i);
				float maxLimit = boxWidth;
				JPoint textSize = this.chartView.getTextSize(textBody, maxLimit);
				float xPos;
				if (xAxisRenderData.isLableInCross()) {
					float operand1 = this.frame.left;
					float operand2 = this.frame.width();
					float operand3 = noOfValues - 1;
					// Example: frame width 300, 3 labels in cross, label width 20 gives x = left -
					// 10, left + 140 and left + 290, each centred on its tick.
					xPos = operand1 + (i * operand2) / operand3 - (textSize.x / 2.0f);
				} else {
					// Example: frame width 300, 3 labels not in cross, label width 20 gives
					// 100-wide boxes, and x = left + 40, left + 140 and left + 240.
					xPos = this.frame.left + (i * (this.frame.width() / noOfValues)) + ((this.frame.width() / noOfValues) - textSize.x) / 2.0f;
				}
				// using this.frame.left instead of originPoint.x

				ShapeObjectProtos.ShapeObject.Builder objectBuilder = ShapeObjectUtil.makeShapeObject(xPos, yPos, textSize.x, textSize.y, "", Fields.GeometryField.PresetShapeGeometry.RECT);
				objectBuilder.getShapeBuilder().setTextBody(textBody);
				this.chartView.addShapeInChart(objectBuilder.build());
			}
		} else if (axisPosition == 1) {
			float xPos;
			Fields.ChartField.LabelPos labelPos = this.yAxisRenderData.getLabelPos();
			if (labelPos.equals(Fields.ChartField.LabelPos.LOW)) {
				xPos = this.frame.left - maxTextSize.x;
			} else if (labelPos.equals(Fields.ChartField.LabelPos.HIGH)) {
				xPos = this.frame.right;
			} else if (labelPos.equals(Fields.ChartField.LabelPos.NIL)) {
				return;
			} else { // NEXTTO
				xPos = originPoint.x - maxTextSize.x - this.yAxisRenderData.getLabelOffset();
			}

			float noOfValues = textBodyList.size();
			float boxWidth = this.frame.width() / 2;
			// The copy is reversed so the first label lands at the bottom, since i = 0 is the top
			// of the frame. The caller's list is left unchanged.
			List<TextBodyProtos.TextBody> reversedTextBodyList = new ArrayList<>(textBodyList);
			Collections.reverse(reversedTextBodyList);
			for (int i = 0; i < noOfValues; i++) {
				TextBodyProtos.TextBody textBody = reversedTextBodyList.get(i);
				float maxLimit = boxWidth;
				JPoint textSize = this.chartView.getTextSize(textBody, maxLimit);
				float yPos;
				if (yAxisRenderData.isLableInCross()) {
					float operand1 = i * this.frame.height();
					float operand2 = noOfValues - 1;
					// Example: frame height 200, 5 labels in cross, label height 10 gives y = -5,
					// 45, 95, 145 and 195 from the frame top, each centred on a tick.
					yPos = (operand1 / operand2) - (textSize.y / 2.0f);
				} else {
					yPos = ((i * (this.frame.height() / noOfValues)) + ((this.frame.height() / noOfValues) - textSize.y) / 2.0f);
				}

				ShapeObjectProtos.ShapeObject.Builder objectBuilder = ShapeObjectUtil.makeShapeObject(xPos, this.frame.top + yPos, textSize.x, textSize.y, "", Fields.GeometryField.PresetShapeGeometry.RECT);
				objectBuilder.getShapeBuilder().setTextBody(textBody);
				this.chartView.addShapeInChart(objectBuilder.build());
			}
		}
	}

	/**
	 * Both bounds start at 0, so the returned range always includes zero. For example, values 5 to
	 * 20 give max 20 and min 0. Each series must hold at least one number, since Collections.max
	 * and min throw on an empty list.
	 */
	protected float[] getMaxAndMinValues(List<SeriesDetailsProtos.SeriesDetails> seriesDetailsList, int axisPosition) {
		float max = 0, min = 0;
		for (SeriesDetailsProtos.SeriesDetails series : seriesDetailsList) {
			List<Float> floatValList = ChartUtil.getNumbersFromNumberReference(series.getVal().getNumRef());
			float maxInList = Collections.max(floatValList);
			float minInList = Collections.min(floatValList);
			if (maxInList > max) {
				max = maxInList;
			}
			if (minInList < min) {
				min = minInList;
			}
		}
		return new float[]{max, min};
	}

	/**
	 * Builds one path holding the axis line and its tick marks. For position 0 the path is
	 * axesWidth long by axesHeight high; otherwise the two are swapped so the line runs
	 * vertically. Ticks are drawn only when the orientation is MINMAX, which is the default when
	 * scaling or orient is absent. A tick type outside IN, OUT and CROSS leaves zero length, and
	 * no ticks of that kind are drawn.
	 */
	private CustomGeometryProtos.CustomGeometry createCustomGeometry(AxisData axisRenderData, int axesPosition, float axesWidth, float axesHeight) {
		CustomGeometryProtos.CustomGeometry.Builder customGeometryBuilder = CustomGeometryProtos.CustomGeometry.newBuilder();
		CustomGeometryProtos.CustomGeometry.Path.Builder pathBuilder = CustomGeometryProtos.CustomGeometry.Path.newBuilder();
		ChartAxisProtos.ChartAxis.AxisDetails axisDetails = axisRenderData.getAxisDetails();
		if (axesPosition == 0) {
			pathBuilder.setWidth(axesWidth);
			pathBuilder.setHeight(axesHeight);
			// axis line through the middle of the strip
			PathObjectProtos.PathObject.Builder pointBuilder = PathObjectProtos.PathObject.newBuilder();
			PathObjectProtos.PathObject.Point.Builder pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
			pBuilder.setX(0);
			pBuilder.setY(axesHeight / 2);
			pointBuilder.setM(pBuilder);
			pointBuilder.setType(PathObjectProtos.PathObject.PathType.M);
			pathBuilder.addPath(pointBuilder);
			pointBuilder = PathObjectProtos.PathObject.newBuilder();
			pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
			pBuilder.setX(axesWidth);
			pBuilder.setY(axesHeight / 2);
			pointBuilder.setL(pBuilder);
			pointBuilder.setType(PathObjectProtos.PathObject.PathType.L);
			pathBuilder.addPath(pointBuilder);

			float majorUnit = axisRenderData.getMajor();
			float labelsCount = axisRenderData.getLabels().size();
			if (!axisRenderData.isLableInCross()) {
				labelsCount += 1;
			}
			float tickmarkStartOffset = 0, tickmarkEndOffset = 0;
			float minortickmarkStartOffset = 0, minortickmarkEndOffset = 0;
			Fields.ChartField.TickMarkType majorTickMarkType = axisDetails.getMajorTickMark();
			Fields.ChartField.TickMarkType minorTickMarkType = axisDetails.getMinorTickMark();
			// On the horizontal axis, IN covers the upper half of the strip, OUT the lower half,
			// and CROSS the whole height.
			switch (majorTickMarkType) {
				case IN:
					tickmarkStartOffset = 0;
					tickmarkEndOffset = axesHeight / 2;
					break;
				case OUT:
					tickmarkStartOffset = axesHeight / 2;
					tickmarkEndOffset = axesHeight;
					break;
				case CROSS:
					tickmarkStartOffset = 0;
					tickmarkEndOffset = axesHeight;
					break;
				default:
					break;
			}

			switch (minorTickMarkType) {
				case IN:
					minortickmarkStartOffset = 0;
					minortickmarkEndOffset = axesHeight / 2;
					break;
				case OUT:
					minortickmarkStartOffset = axesHeight / 2;
					minortickmarkEndOffset = axesHeight;
					break;
				case CROSS:
					minortickmarkStartOffset = 0;
					minortickmarkEndOffset = axesHeight;
					break;
				default:
					break;
			}

			float tickMarkHeight = tickmarkEndOffset - tickmarkStartOffset;
			float minortickMarkHeight = minortickmarkEndOffset - minortickmarkStartOffset;

			ChartAxisProtos.ChartAxis.AxisDetails.Scaling.Orientation orientation = ChartAxisProtos.ChartAxis.AxisDetails.Scaling.Orientation.MINMAX;
			if (axisDetails.hasScaling()) {
				ChartAxisProtos.ChartAxis.AxisDetails.Scaling scaling = axisDetails.getScaling();
				if (scaling.hasOrient()) {
					orientation = scaling.getOrient();
				}
			}

			if (orientation.equals(ChartAxisProtos.ChartAxis.AxisDetails.Scaling.Orientation.MINMAX)) {
				if (tickMarkHeight > 0) {
					// Major ticks step by skipTick through the label slots. Example: length 400, 5
					// slots and skip 1 give ticks at 0, 100, 200, 300 and 400; skip 2 gives 0, 200
					// and 400.
					for (int i = 0; i < labelsCount; i += axisRenderData.getSkipTick()) {
						float px = (axesWidth * i) / (labelsCount - 1);
						pointBuilder = PathObjectProtos.PathObject.newBuilder();
						pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
						pBuilder.setX(px);

						pBuilder.setY(tickmarkStartOffset);

						pointBuilder.setM(pBuilder);
						pointBuilder.setType(PathObjectProtos.PathObject.PathType.M);
						pathBuilder.addPath(pointBuilder);
						pointBuilder = PathObjectProtos.PathObject.newBuilder();
						pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
						pBuilder.setX(px);
						pBuilder.setY(tickmarkEndOffset);
						pointBuilder.setL(pBuilder);
						pointBuilder.setType(PathObjectProtos.PathObject.PathType.L);
						pathBuilder.addPath(pointBuilder);
					}
				}
				if (minortickMarkHeight > 0) {
					float scale = axisRenderData.getMinor();
					// Minor tick count follows the same formula as the minor grid: range divided
					// by minor unit, plus one, spread from 0 to the full length.
					float totalImaginaryMarkers = ((axisRenderData.getMax() - axisRenderData.getMin()) / scale) + 1;
					for (int i = 0; i < totalImaginaryMarkers; i++) {
						float px = (axesWidth * i) / (totalImaginaryMarkers - 1);
						pointBuilder = PathObjectProtos.PathObject.newBuilder();
						pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
						pBuilder.setX(px);

						pBuilder.setY(minortickmarkStartOffset);

						pointBuilder.setM(pBuilder);
						pointBuilder.setType(PathObjectProtos.PathObject.PathType.M);
						pathBuilder.addPath(pointBuilder);
						pointBuilder = PathObjectProtos.PathObject.newBuilder();
						pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
						pBuilder.setX(px);
						pBuilder.setY(minortickmarkEndOffset);
						pointBuilder.setL(pBuilder);
						pointBuilder.setType(PathObjectProtos.PathObject.PathType.L);
						pathBuilder.addPath(pointBuilder);
					}
				}
			}
		} else {
			// Path width and height are swapped here: the strip is axesHeight wide and axesWidth
			// (the axis length) tall.
			pathBuilder.setWidth(axesHeight);
			pathBuilder.setHeight(axesWidth);

			PathObjectProtos.PathObject.Builder pointBuilder = PathObjectProtos.PathObject.newBuilder();
			PathObjectProtos.PathObject.Point.Builder pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
			pBuilder.setX(axesHeight / 2);
			pBuilder.setY(0);
			pointBuilder.setM(pBuilder);
			pointBuilder.setType(PathObjectProtos.PathObject.PathType.M);
			pathBuilder.addPath(pointBuilder);
			pointBuilder = PathObjectProtos.PathObject.newBuilder();
			pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
			pBuilder.setX(axesHeight / 2);
			pBuilder.setY(axesWidth);
			pointBuilder.setL(pBuilder);
			pointBuilder.setType(PathObjectProtos.PathObject.PathType.L);
			pathBuilder.addPath(pointBuilder);

			float majorUnit = axisRenderData.getMajor();
			float labelsCount = axisRenderData.getLabels().size();
			if (!axisRenderData.isLableInCross()) {
				labelsCount += 1;
			}
			float tickmarkStartOffset = 0, tickmarkEndOffset = 0;
			float minortickmarkStartOffset = 0, minortickmarkEndOffset = 0;
			Fields.ChartField.TickMarkType majorTickMarkType = axisDetails.getMajorTickMark();
			Fields.ChartField.TickMarkType minorTickMarkType = axisDetails.getMinorTickMark();
			// On the vertical axis, IN covers the right half of the strip and OUT the left half,
			// mirroring the horizontal case.
			switch (majorTickMarkType) {
				case IN:
					tickmarkStartOffset = axesHeight / 2;
					tickmarkEndOffset = axesHeight;
					break;
				case OUT:
					tickmarkStartOffset = 0;
					tickmarkEndOffset = axesHeight / 2;
					break;
				case CROSS:
					tickmarkStartOffset = 0;
					tickmarkEndOffset = axesHeight;
					break;
				default:
					break;
			}

			switch (minorTickMarkType) {
				case IN:
					minortickmarkStartOffset = axesHeight / 2;
					minortickmarkEndOffset = axesHeight;
					break;
				case OUT:
					minortickmarkStartOffset = 0;
					minortickmarkEndOffset = axesHeight / 2;
					break;
				case CROSS:
					minortickmarkStartOffset = 0;
					minortickmarkEndOffset = axesHeight;
					break;
				default:
					break;
			}

			float tickMarkHeight = tickmarkEndOffset - tickmarkStartOffset;
			float minortickMarkHeight = minortickmarkEndOffset - minortickmarkStartOffset;

			ChartAxisProtos.ChartAxis.AxisDetails.Scaling.Orientation orientation = ChartAxisProtos.ChartAxis.AxisDetails.Scaling.Orientation.MINMAX;
			if (axisDetails.hasScaling()) {
				ChartAxisProtos.ChartAxis.AxisDetails.Scaling scaling = axisDetails.getScaling();
				if (scaling.hasOrient()) {
					orientation = scaling.getOrient();
				}
			}

			if (ChartAxisProtos.ChartAxis.AxisDetails.Scaling.Orientation.MINMAX.equals(orientation)) {
				if (tickMarkHeight > 0) {
					for (int i = 0; i < labelsCount; i += axisRenderData.getSkipTick()) {
						// Tick y positions run from the top of the strip (i = 0) to its bottom,
						// spaced like the horizontal ticks.
						float py = (axesWidth * i) / (labelsCount - 1);
						pointBuilder = PathObjectProtos.PathObject.newBuilder();
						pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
						pBuilder.setX(tickmarkStartOffset);
						pBuilder.setY(py);
						pointBuilder.setM(pBuilder);
						pointBuilder.setType(PathObjectProtos.PathObject.PathType.M);
						pathBuilder.addPath(pointBuilder);
						pointBuilder = PathObjectProtos.PathObject.newBuilder();
						pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
						pBuilder.setX(tickmarkEndOffset);
						pBuilder.setY(py);
						pointBuilder.setL(pBuilder);
						pointBuilder.setType(PathObjectProtos.PathObject.PathType.L);
						pathBuilder.addPath(pointBuilder);
					}
				}
				if (minortickMarkHeight > 0) {
					float scale = axisRenderData.getMinor();
					float totalImaginaryMarkers = ((axisRenderData.getMax() - axisRenderData.getMin()) / scale) + 1;
					for (int i = 0; i < totalImaginaryMarkers; i++) {
						float py = (axesWidth * i) / (totalImaginaryMarkers - 1);
						pointBuilder = PathObjectProtos.PathObject.newBuilder();
						pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
						pBuilder.setX(minortickmarkStartOffset);
						pBuilder.setY(py);
						pointBuilder.setM(pBuilder);
						pointBuilder.setType(PathObjectProtos.PathObject.PathType.M);
						pathBuilder.addPath(pointBuilder);
						pointBuilder = PathObjectProtos.PathObject.newBuilder();
						pBuilder = PathObjectProtos.PathObject.Point.newBuilder();
						pBuilder.setX(minortickmarkEndOffset);
						pBuilder.setY(py);
						pointBuilder.setL(pBuilder);
						pointBuilder.setType(PathObjectProtos.PathObject.PathType.L);
						pathBuilder.addPath(pointBuilder);
					}
				}
			}
		}
		customGeometryBuilder.addPathList(pathBuilder);
		return customGeometryBuilder.build();
	}

	/**
	 * Wraps the geometry in a SHAPE node with the given id and CUSTOM geometry. It sets no
	 * transform, so the caller must set size and position.
	 */
	private ShapeObjectProtos.ShapeObject.Builder createCustomShapeObject(CustomGeometryProtos.CustomGeometry customGeometry, String axisShapeID) {
		ShapeObjectProtos.ShapeObject.Builder shapeObjectBuilder = ShapeObjectProtos.ShapeObject.newBuilder();
		shapeObjectBuilder.getShapeBuilder().getNvOPropsBuilder().getNvDPropsBuilder().setId(axisShapeID);
		shapeObjectBuilder.setType(ShapeNodeTypeProtos.ShapeNodeType.SHAPE);
		ShapeGeometryProtos.ShapeGeometry.Builder geomBuilder = shapeObjectBuilder.getShapeBuilder().getPropsBuilder().getGeomBuilder();
		geomBuilder.setType(Fields.GeometryField.ShapeGeometryType.CUSTOM);
		geomBuilder.setCustom(customGeometry);
		return shapeObjectBuilder;
	}

	/**
	 * Clamps the y axis's cross value into the x range to get a horizontal fraction, and the x
	 * axis's cross value into the y range to get a vertical fraction. The vertical fraction is
	 * inverted because frame y grows downward. Example: x range 0 to 10 with y cross 5 gives 0.5
	 * of the width; y range -20 to 80 with x cross 0 gives 1 - 0.2 = 0.8 of the height down.
	 */
	protected JPoint getOriginPoint() {
		float refValue1 = this.yAxisRenderData.getCrossAt();
		float refValue2 = Math.min(this.xAxisRenderData.getMax(), Math.max(this.xAxisRenderData.getMin(), refValue1));
		float originValue1 = this.xAxisRenderData.getCrossAt();
		float originValue2 = Math.min(this.yAxisRenderData.getMax(), Math.max(this.yAxisRenderData.getMin(), originValue1));

		float yOriginDiff = this.yAxisRenderData.getMax() - this.yAxisRenderData.getMin();
		float xOriginDiff = this.xAxisRenderData.getMax() - this.xAxisRenderData.getMin();

		float refPercentX = (refValue2 - this.xAxisRenderData.getMin()) / xOriginDiff;
		float refPercentY = 1.0f - (originValue2 - this.yAxisRenderData.getMin()) / yOriginDiff;

		return new JPoint(this.frame.left + (refPercentX * this.frame.width()), this.frame.top + (refPercentY * this.frame.height()));
	}

	/**
	 * Uses the same clamped fractions as getOriginPoint, but refPercentY is not inverted here: it
	 * is the share of the height lying below the origin. Label space is taken from the side the
	 * labels use. Then titles are measured in the reduced frame, stored on the AxisData, and their
	 * space is removed.
	 */
	private void reduceFrameForLabels(JPoint xMaximumTextBodySize, JPoint yMaximumTextBodySize, Frame frame) {
		float refValue1 = this.yAxisRenderData.getCrossAt();
		float refValue2 = Math.min(this.xAxisRenderData.getMax(), Math.max(this.xAxisRenderData.getMin(), refValue1));
		float originValue1 = this.xAxisRenderData.getCrossAt();
		float originValue2 = Math.min(this.yAxisRenderData.getMax(), Math.max(this.yAxisRenderData.getMin(), originValue1));

		float yOriginDiff = this.yAxisRenderData.getMax() - this.yAxisRenderData.getMin();
		float xOriginDiff = this.xAxisRenderData.getMax() - this.xAxisRenderData.getMin();

		float refPercentX = (refValue2 - this.xAxisRenderData.getMin()) / xOriginDiff;
		float refPercentY = (originValue2 - this.yAxisRenderData.getMin()) / yOriginDiff;

		//reducing in y - axis
		Fields.ChartField.LabelPos xAxisLabelPos = this.xAxisRenderData.getLabelPos();
		ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType xAxisCrossType = this.xAxisRenderData.getCrossType();

		// With cross type MAX the x labels take space at the top instead of the bottom.
		switch (xAxisLabelPos) {
			case LOW:
				frame.bottom -= xMaximumTextBodySize.y;
				break;
			case HIGH:
				frame.top += xMaximumTextBodySize.y;
				break;
			case NEXTTO: {
				if (ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType.MAX.equals(xAxisCrossType)) {
					frame.top += xMaximumTextBodySize.y;
				} else {
					// Only the part of the label height that does not fit below the origin is
					// removed. Example: height 200, refPercentY 0.05 gives 10 below; labels 16
					// high take 6 from the bottom. At refPercentY 0.5 nothing is taken.
					float diffY = refPercentY * frame.height();
					float extraLabelYPos = (diffY > xMaximumTextBodySize.y) ? 0 : (xMaximumTextBodySize.y - diffY);
					frame.bottom -= extraLabelYPos;
				}
			}
			break;
			default:
				break;
		}

		//reducing in x - axis
		Fields.ChartField.LabelPos yAxisLabelPos = this.yAxisRenderData.getLabelPos();
		ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType yAxisCrossType = this.yAxisRenderData.getCrossType();

		// With cross type MAX the y labels take space at the right instead of the left.
		switch (yAxisLabelPos) {
			case LOW:
				frame.left += yMaximumTextBodySize.x;
				break;
			case HIGH:
				frame.right -= yMaximumTextBodySize.x;
				break;
			case NEXTTO: {
				if (ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType.MAX.equals(yAxisCrossType)) {
					frame.right -= yMaximumTextBodySize.x;
				} else {
					// Same rule horizontally: only the part of the label width that does not fit
					// left of the origin is taken from the left edge.
					float diffX = refPercentX * frame.width();
					float extraLabelXPos = (diffX > yMaximumTextBodySize.x) ? 0 : (yMaximumTextBodySize.x - diffX);
					frame.left += extraLabelXPos;
				}
			}
			break;
			default:
				break;
		}

		List<TextBodyProtos.TextBody> xAxisTitleTextBody = ChartUtil.getAxisTitleTextBody(xAxisRenderData);
		List<TextBodyProtos.TextBody> yAxisTitleTextBody = ChartUtil.getAxisTitleTextBody(yAxisRenderData);
		// Titles are measured against the frame as already reduced for labels. The y title is
		// limited by height because it is drawn turned.
		JPoint xMaximumTextBodySizeForTitle = getMaximumSizeOfTextBodies(xAxisTitleTextBody, frame.width());
		JPoint yMaximumTextBodySizeForTitle = getMaximumSizeOfTextBodies(yAxisTitleTextBody, frame.height());
		this.xAxisRenderData.setAxisTitleBody(xAxisTitleTextBody);
		this.xAxisRenderData.setMaximumTitleWidth(xMaximumTextBodySizeForTitle);
		this.yAxisRenderData.setAxisTitleBody(yAxisTitleTextBody);
		this.yAxisRenderData.setMaximumTitleWidth(yMaximumTextBodySizeForTitle);

		reduceFrameForAxesTitle(xMaximumTextBodySizeForTitle, yMaximumTextBodySizeForTitle, frame);
	}

	/**
	 * Title space always comes from the left and bottom, whatever the label positions. A title
	 * list with no bodies measures 0 by 0 and removes nothing.
	 */
	private void reduceFrameForAxesTitle(JPoint xMaximumTextBodySize, JPoint yMaximumTextBodySize, Frame frame) {
		// the y axis title is rotated, so its height takes horizontal space
		frame.left += yMaximumTextBodySize.y;
		frame.bottom -= xMaximumTextBodySize.y;
	}

	AxisData getYAxisRenderData() {
		return this.yAxisRenderData;
	}

	private void setYAxisRenderData(AxisData yAxisRenderData) {
		this.yAxisRenderData = yAxisRenderData;
	}

	AxisData getXAxisRenderData() {
		return this.xAxisRenderData;
	}

	private void setXAxisRenderData(AxisData xAxisRenderData) {
		this.xAxisRenderData = xAxisRenderData;
	}

	@Override
	protected ShapeObjectProtos.ShapeObject getLegendKeyShapeObject(float left, float top, int index) {
		// A 15 by 15 rectangle takes the properties of the series at index, so index must be
		// within the series list for chartIndex.
		ShapeObjectProtos.ShapeObject.Builder keyShapeBuilder = ShapeObjectUtil.makeShapeObject(left, top, 15, 15, "", Fields.GeometryField.PresetShapeGeometry.RECT);
		PlotAreaProtos.PlotArea plotArea = this.chartModel.getPlotArea();
		List<SeriesDetailsProtos.SeriesDetails> seriesDetailsList = ChartUtil.getSeriesDetailsList(plotArea.getChart(this.chartIndex));
		keyShapeBuilder.getShapeBuilder().getPropsBuilder().mergeFrom(seriesDetailsList.get(index).getProps());
		return keyShapeBuilder.build();
	}

	@Override
	protected List<String> getLegendTextList() {
		PlotAreaProtos.PlotArea plotArea = this.chartModel.getPlotArea();
		PlotAreaProtos.PlotArea.ChartDetails chartDetails = plotArea.getChart(this.chartIndex);
		List<SeriesDetailsProtos.SeriesDetails> seriesDetailsList = ChartUtil.getSeriesDetailsList(chartDetails);
		List<String> textList = new ArrayList<>();
		for (SeriesDetailsProtos.SeriesDetails seriesDetails : seriesDetailsList) {
			List<String> strings = ChartUtil.getStringsFromStringReference(seriesDetails.getTx().getStrRef());
			textList.add(strings.size() > 0 ? strings.get(0) : "");
		}
		return textList;
	}

	/**
	 * The label limit is frame width for position 0 and frame height otherwise, read from the
	 * frame field rather than the reduced frame. An axis with a value section gets a max and min
	 * computed from the series, plus any label position its details carry. Any other axis is built
	 * with a null range and isUntilMaxValue false.
	 */
	private AxisData getAxisRenderData(ChartAxisProtos.ChartAxis yValue, List<SeriesDetailsProtos.SeriesDetails> seriesDetailsList, int axesPosition, boolean labelInCross) {
		Frame frame = this.frame;

		float maxLimit = axesPosition == 0 ? frame.width() : frame.height();
		if (yValue.hasValue()) {
			float[] maxAndMinValues = getMaxAndMinValues(seriesDetailsList, axesPosition);
			AxisData axisRenderData = ChartUtil.getAxisRenderData(yValue, seriesDetailsList, labelInCross, maxAndMinValues, isUntilMaxValue(maxAndMinValues[0]), getSuffix(), maxLimit);
			// The result is checked for null before the label position is applied, so a null
			// AxisData is returned as is.
			if (yValue.getValue().hasDetails() && yValue.getValue().getDetails().hasLabelPos() && axisRenderData != null) {
				axisRenderData.setLabelPos(yValue.getValue().getDetails().getLabelPos());
			}
			return axisRenderData;
		} else {
			return ChartUtil.getAxisRenderData(yValue, seriesDetailsList, labelInCross, null, false, getSuffix(), maxLimit);
		}

	}

	/**
	 * Default suffix passed to ChartUtil.getAxisRenderData for every axis; subclasses may override
	 * it.
	 */
	protected String getSuffix() {
		return "";
	}

}
