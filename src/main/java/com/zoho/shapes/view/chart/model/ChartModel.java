/*
 * Holds a mutable copy of a chart's graphic frame and serves both the reads made for rendering and
 * the edits made from the view. The constructor copies the frame into a builder and fills style
 * gaps at once. The getters build snapshots of parts of the builder, and the setters change it in
 * place, so later getters and getGraphicFrame see the edits. Axis edits go through axisDetails,
 * which picks an axis by its index in the plot area.
 */
package com.zoho.shapes.view.chart.model;

import android.graphics.Color;
import android.view.View;

import com.zoho.chart.BarChartProtos.BarChart;
import com.zoho.chart.BubbleChartProtos.BubbleChart;
import com.zoho.chart.ChartAxisProtos.ChartAxis;
import com.zoho.chart.ChartProtos.Chart;
import com.zoho.chart.ChartStyleProtos.ChartStyle;
import com.zoho.chart.PlotAreaProtos.PlotArea;
import com.zoho.chart.SeriesDetailsProtos.SeriesDetails;
import com.zoho.shapes.ColorProtos;
import com.zoho.shapes.FillProtos.Fill;
import com.zoho.shapes.GraphicFrameProtos.GraphicFrame;
import com.zoho.shapes.NonVisualGroupShapeDrawingPropsProtos.NonVisualGroupShapeDrawingProps;
import com.zoho.shapes.PortionPropsProtos.PortionProps;
import com.zoho.shapes.PropertiesProtos.Properties;
import com.zoho.shapes.StrokeProtos.Stroke;
import com.zoho.shapes.view.ChartView;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.util.ChartUtil;

import java.util.List;

import Show.Fields.ChartField.LabelPos;
import Show.Fields.ChartField.PositionElement;
import Show.Fields.ChartField.TickMarkType;
import Show.Fields.FillField.FillType;

/**
 * The chart of a graphic frame as the adapters read it. Series and points without their own fill
 * or stroke take them from the chart style's series palette: one entry per series, or one per
 * point when the chart varies colours. The setters change the frame in place; the view renders
 * again afterwards.
 */
public class ChartModel {

    /**
     * The only state: every getter reads from this builder and every setter writes into it.
     */
    private final GraphicFrame.Builder frame;

    public ChartModel(GraphicFrame graphicFrame) {
        // toBuilder makes a builder of its own, so edits here never change the message passed in.
        frame = graphicFrame.toBuilder();
        applyStylePalette();
    }

    private Chart.Builder chart() {
        // Calling the builder getters marks the chart object as set, even on a frame that had
        // none.
        return frame.getObjBuilder().getChartBuilder();
    }

    private void applyStylePalette() {
        List<ChartStyle.StyleData> palette = chart().getStyle().getSeriesList();
        if (palette.isEmpty()) {
            return;
        }
        PlotArea.Builder plotArea = chart().getObjBuilder().getPlotAreaBuilder();
        for (PlotArea.ChartDetails.Builder details : plotArea.getChartBuilderList()) {
            List<SeriesDetails.Builder> seriesList = ChartUtil.getSeriesDetailsBuilders(details);
            for (int i = 0; i < seriesList.size(); i++) {
                SeriesDetails.Builder series = seriesList.get(i);
                // With varied colours only existing data-point entries are styled, by point index;
                // points without an entry get nothing here.
                if (details.getVaryColors()) {
                    for (int j = 0; j < series.getDataPointCount(); j++) {
                        styleProps(series.getDataPointBuilder(j).getPropsBuilder(), palette.get(j % palette.size()));
                    }
                } else {
                    // Palette entries repeat: with three entries, series 4 takes entry 1.
                    styleProps(series.getPropsBuilder(), palette.get(i % palette.size()));
                }
            }
        }
    }

    private static void styleProps(Properties.Builder props, ChartStyle.StyleData style) {
        // Only fills gaps: a fill or stroke already set on the series or point wins over the
        // palette.
        if (!props.hasFill() && style.hasFill()) {
            props.setFill(style.getFill());
        }
        if (!props.hasStroke() && style.hasStroke()) {
            props.setStroke(style.getStroke());
        }
    }

    public GraphicFrame getGraphicFrame() {
        // buildPartial returns the frame even when required fields are unset, instead of throwing
        // as build would.
        return frame.buildPartial();
    }

    public PlotArea getPlotArea() {
        // Builds a fresh snapshot on each call, so later setters do not change a PlotArea already
        // returned.
        return chart().getObj().getPlotArea();
    }

    public ChartStyle getChartStyle() {
        return chart().getStyle();
    }

    public JPoint getChartDimension() {
        return new JPoint(frame.getProps().getTransform().getDim().getWidth(), frame.getProps().getTransform().getDim().getHeight());
    }

    public JPoint getChartPosition() {
        return new JPoint(frame.getProps().getTransform().getPos().getLeft(), frame.getProps().getTransform().getPos().getTop());
    }

    public String getShapeID() {
        return frame.getNvOProps().getNvDProps().getId();
    }

    public NonVisualGroupShapeDrawingProps getNvODProps() {
        return frame.getNvOProps().getNvODProps();
    }

    /** Null when neither the chart nor its layout has a legend. */
    public LegendData getLegendData() {
        // A legend in either the chart object or the layout is enough; the position always comes
        // from the layout, which is the default value when the layout has no legend.
        if (!chart().getObj().hasLegend() && !chart().getLayout().hasLegend()) {
            return null;
        }
        return new LegendData(chart().getObj().getLegend(), chart().getLayout().getLegend().getPos(), getChartStyle().getLegend());
    }

    /** Null when the chart has no title. */
    public TitleData getTitleData() {
        if (!chart().getObj().hasTitle()) {
            return null;
        }
        return new TitleData(chart().getObj().getTitle(), getChartStyle().getTitle());
    }

    public Properties getBGData() {
        // Only the style's fill and stroke are copied; a style without them yields empty props.
        ChartStyle.StyleData chartArea = getChartStyle().getChartArea();
        Properties.Builder props = Properties.newBuilder();
        if (chartArea.hasFill()) {
            props.setFill(chartArea.getFill());
        }
        if (chartArea.hasStroke()) {
            props.setStroke(chartArea.getStroke());
        }
        return props.build();
    }

    public boolean hasBar() {
        // Looks only at the first chart of the plot area; getBar and getBubble also read chart 0
        // and need it to exist, so check with these first.
        return getPlotArea().getChartCount() > 0 && getPlotArea().getChart(0).hasBar();
    }

    public BarChart getBar() {
        return getPlotArea().getChart(0).getBar();
    }

    public boolean hasBubble() {
        return getPlotArea().getChartCount() > 0 && getPlotArea().getChart(0).hasBubble();
    }

    public BubbleChart getBubble() {
        return getPlotArea().getChart(0).getBubble();
    }

    public void setChartWidth(float width) {
        frame.getPropsBuilder().getTransformBuilder().getDimBuilder().setWidth(width);
    }

    public void setChartHeight(float height) {
        frame.getPropsBuilder().getTransformBuilder().getDimBuilder().setHeight(height);
    }

    public void setWidth(float width) {
        setChartWidth(width);
    }

    public void setHeight(float height) {
        setChartHeight(height);
    }

    private ChartAxis.AxisDetails.Builder axisDetails(int axisNum) {
        PlotArea.Builder plotArea = chart().getObjBuilder().getPlotAreaBuilder();
        // An axis index past the end gets a new detached builder, so edits made through it change
        // nothing in the frame.
        if (axisNum >= plotArea.getAxisCount()) {
            return ChartAxis.AxisDetails.newBuilder();
        }
        ChartAxis.Builder axis = plotArea.getAxisBuilder(axisNum);
        // A value axis edits its value details; any other axis is treated as a category axis,
        // whose builder is created if absent.
        return axis.hasValue() ? axis.getValueBuilder().getDetailsBuilder() : axis.getCategoryBuilder().getDetailsBuilder();
    }

    private static Fill solid(int color) {
        Fill.Builder fill = Fill.newBuilder().setType(FillType.SOLID);
        // Only red, green and blue are stored, so any alpha in the colour is dropped.
        fill.getSolidBuilder().getColorBuilder().setType(ColorProtos.Color.ColorReference.CUSTOM)
                .addRgb(Color.red(color)).addRgb(Color.green(color)).addRgb(Color.blue(color));
        return fill.build();
    }

    private void setGrid(int axisNum, boolean major, boolean show) {
        ChartAxis.AxisDetails.Builder details = axisDetails(axisNum);
        if (major) {
            if (show) {
                // Showing a major grid sets a light grey stroke of width 1, a minor one of width
                // 0.5. Hiding clears the whole grid entry, including colours or widths set
                // earlier.
                details.getMajorGridBuilder().getStrokeBuilder().setWidth(1).setFill(solid(Color.LTGRAY));
            } else {
                details.clearMajorGrid();
            }
        } else {
            if (show) {
                details.getMinorGridBuilder().getStrokeBuilder().setWidth(0.5f).setFill(solid(Color.LTGRAY));
            } else {
                details.clearMinorGrid();
            }
        }
    }

    public void setXAxisMajorGrid(boolean show) {
        // Axis 0 of the plot area serves as X and axis 1 as Y throughout this class.
        setGrid(0, true, show);
    }

    public void setXAxisMinorGrid(boolean show) {
        setGrid(0, false, show);
    }

    public void setYAxisMajorGrid(boolean show) {
        setGrid(1, true, show);
    }

    public void setYAxisMinorGrid(boolean show) {
        setGrid(1, false, show);
    }

    public void hideXAxis(boolean hide) {
        axisDetails(0).setHidden(hide);
    }

    public void hideYAxis(boolean hide) {
        axisDetails(1).setHidden(hide);
    }

    private static void setTextColor(ChartStyle.StyleData.Builder style, int color) {
        style.getDefPrPropsBuilder().setFill(solid(color));
    }

    public void setTextColorInStyles(int color) {
        ChartStyle.Builder style = chart().getStyleBuilder();
        // One colour goes to the default text of the axis, data label, legend and title styles.
        setTextColor(style.getAxisBuilder(), color);
        setTextColor(style.getDataLabelsBuilder(), color);
        setTextColor(style.getLegendBuilder(), color);
        setTextColor(style.getTitleBuilder(), color);
    }

    public void setDataPointColor(int color) {
        for (PlotArea.ChartDetails.Builder details : chart().getObjBuilder().getPlotAreaBuilder().getChartBuilderList()) {
            for (SeriesDetails.Builder series : ChartUtil.getSeriesDetailsBuilders(details)) {
                // Overrides every fill, including point fills taken from the palette, so all
                // series and points end up in one colour.
                series.getPropsBuilder().setFill(solid(color));
                for (int j = 0; j < series.getDataPointCount(); j++) {
                    series.getDataPointBuilder(j).getPropsBuilder().setFill(solid(color));
                }
            }
        }
    }

    private void setAxisTitle(int axisNum, String text) {
        ChartAxis.AxisDetails.Builder details = axisDetails(axisNum);
        // The text is built with the axis style's default text props.
        details.getTitleBuilder().getTxBuilder().setRich(ChartUtil.createTextBody(text, getChartStyle().getAxis().getDefPrProps()));
        if (axisNum < chart().getLayout().getAxisCount()) {
            // Calling the builder getter on the layout axis creates an empty title entry there if
            // missing; a layout axis that does not exist is left alone.
            chart().getLayoutBuilder().getAxisBuilder(axisNum).getTitleBuilder();
        }
    }

    public void setXAxisTitle(String text) {
        setAxisTitle(0, text);
    }

    public void setYAxisTitle(String text) {
        setAxisTitle(1, text);
    }

    public void setTitleText(String text) {
        chart().getObjBuilder().getTitleBuilder().getTxBuilder().setRich(ChartUtil.createTextBody(text, getChartStyle().getTitle().getDefPrProps()));
    }

    public void setTitleTextSize(float textSize) {
        chart().getStyleBuilder().getTitleBuilder().getDefPrPropsBuilder().setSize(textSize);
        // The style size always changes; when the title has rich text, every portion gets the new
        // size as well, so the existing runs follow it.
        if (chart().getObj().getTitle().getTx().hasRich()) {
            for (com.zoho.shapes.ParagraphProtos.Paragraph.Builder para : chart().getObjBuilder().getTitleBuilder().getTxBuilder().getRichBuilder().getParasBuilderList()) {
                for (com.zoho.shapes.PortionProtos.Portion.Builder portion : para.getPortionsBuilderList()) {
                    portion.getPropsBuilder().setSize(textSize);
                }
            }
        }
    }

    public void setLegendPosition(ChartView.LEGEND_POSITION legendPosition) {
        PositionElement pos;
        // Any value other than LEFT, TOP or BOTTOM maps to R.
        switch (legendPosition) {
            case LEFT:
                pos = PositionElement.L;
                break;
            case TOP:
                pos = PositionElement.T;
                break;
            case BOTTOM:
                pos = PositionElement.B;
                break;
            default:
                pos = PositionElement.R;
                break;
        }
        // Set in both the object and the layout legend, creating each if absent, so a position
        // change also makes getLegendData return a legend.
        chart().getObjBuilder().getLegendBuilder().setPos(pos);
        chart().getLayoutBuilder().getLegendBuilder().setPos(pos);
    }

    public void setLegendTextSize(float textSize) {
        PortionProps.Builder props = chart().getStyleBuilder().getLegendBuilder().getDefPrPropsBuilder();
        props.setSize(textSize);
    }

    public void setLegendVisibility(int visibility) {
        // Only View.VISIBLE shows the legend; any other value removes it from both object and
        // layout.
        if (visibility == View.VISIBLE) {
            // Touching the builders creates empty legend entries when absent, which is enough for
            // getLegendData to see a legend; existing settings are kept.
            chart().getObjBuilder().getLegendBuilder();
            chart().getLayoutBuilder().getLegendBuilder();
        } else {
            chart().getObjBuilder().clearLegend();
            chart().getLayoutBuilder().clearLegend();
        }
    }

    public void setAxisLabelPosition(ChartView.AXIS_LABEL_POSITION position, int axisNum) {
        LabelPos labelPos;
        switch (position) {
            case LOW:
                labelPos = LabelPos.LOW;
                break;
            case HIGH:
                labelPos = LabelPos.HIGH;
                break;
            default:
                // Any value other than LOW or HIGH maps to NEXTTO.
                labelPos = LabelPos.NEXTTO;
                break;
        }
        axisDetails(axisNum).setLabelPos(labelPos);
    }

    private static Stroke.Builder gridStroke(Properties.Builder grid) {
        return grid.getStrokeBuilder();
    }

    public void setMajorGirdLineColor(int color, int axisNum) {
        // The colour and width setters create the grid entry if absent, unlike hiding through
        // setGrid, which removes it.
        gridStroke(axisDetails(axisNum).getMajorGridBuilder()).setFill(solid(color));
    }

    public void setMinorGirdLineColor(int color, int axisNum) {
        gridStroke(axisDetails(axisNum).getMinorGridBuilder()).setFill(solid(color));
    }

    public void setMajorGridLineWidth(float lineWidth, int axisNum) {
        gridStroke(axisDetails(axisNum).getMajorGridBuilder()).setWidth(lineWidth);
    }

    public void setMinorGridLineWidth(float lineWidth, int axisNum) {
        gridStroke(axisDetails(axisNum).getMinorGridBuilder()).setWidth(lineWidth);
    }

    private static TickMarkType tick(ChartView.TICK_TYPE type) {
        switch (type) {
            case OUTSIDE:
                return TickMarkType.OUT;
            case INSIDE:
                return TickMarkType.IN;
            case CROSS:
                return TickMarkType.CROSS;
            default:
                // Any value other than OUTSIDE, INSIDE or CROSS maps to NONE.
                return TickMarkType.NONE;
        }
    }

    public void setMajorTick(ChartView.TICK_TYPE majorTick, int axisNum) {
        axisDetails(axisNum).setMajorTickMark(tick(majorTick));
    }

    public void setMinorTick(ChartView.TICK_TYPE minorTick, int axisNum) {
        axisDetails(axisNum).setMinorTickMark(tick(minorTick));
    }

    public void setPieChartExplosion(float value) {
        for (PlotArea.ChartDetails.Builder details : chart().getObjBuilder().getPlotAreaBuilder().getChartBuilderList()) {
            if (details.hasPie()) {
                for (com.zoho.chart.PieChartDetailsProtos.PieChartDetails.PieChartSeries.Builder series : details.getPieBuilder().getDetailsBuilder().getSeriesBuilderList()) {
                    // Applies to every series of every pie in the plot area; PieChartAdapter reads
                    // only the first series, as a percent of the radius.
                    series.setExplosion(value);
                }
            }
        }
    }

    public void setPieChartFirstSliceAngle(int value) {
        for (PlotArea.ChartDetails.Builder details : chart().getObjBuilder().getPlotAreaBuilder().getChartBuilderList()) {
            if (details.hasPie()) {
                // PieChartAdapter treats this as degrees turned clockwise from the top.
                details.getPieBuilder().setFirstSliceAngle(value);
            }
        }
    }
}
