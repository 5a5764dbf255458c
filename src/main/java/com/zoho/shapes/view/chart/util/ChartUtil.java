/*
 * Turns chart protobuf messages into what the chart views draw. It pulls numbers, strings and
 * series out of plot details, builds single-portion text bodies, and derives the ids of the shapes
 * added for titles, axes, grids and plot points. It trims the layout frame as titled or legend
 * shapes take a side, and computes axis ranges and labels. The axis ranges are then used to map
 * values to positions inside a plot frame. Every method is static and keeps no state between
 * calls.
 */
package com.zoho.shapes.view.chart.util;

import android.graphics.RectF;

import com.zoho.chart.ChartAxisProtos.ChartAxis;
import com.zoho.chart.ChartProtos.Chart.ChartObj.Legend;
import com.zoho.chart.PlotAreaProtos.PlotArea;
import com.zoho.chart.SeriesDetailsProtos.SeriesDetails;
import com.zoho.shapes.CategoryProtos.Category;
import com.zoho.shapes.NumberReferenceProtos.NumberReference;
import com.zoho.shapes.ParagraphProtos.Paragraph;
import com.zoho.shapes.PortionPropsProtos.PortionProps;
import com.zoho.shapes.PortionProtos.Portion;
import com.zoho.shapes.ShapeObjectProtos.ShapeObject;
import com.zoho.shapes.StringReferenceProtos.StringReference;
import com.zoho.shapes.TextBodyProtos.TextBody;
import com.zoho.shapes.TransformProtos.Transform;
import com.zoho.shapes.util.ShapeObjectUtil;
import com.zoho.shapes.view.chart.pojo.AxisData;
import com.zoho.shapes.view.chart.pojo.Frame;
import com.zoho.shapes.view.chart.pojo.JPoint;
import com.zoho.shapes.view.chart.pojo.UnitAxisData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import Show.Fields.ChartField.PositionElement;

/**
 * Helpers of the chart adapters: reading a chart's numbers and names, the texts they draw, the
 * ids of the parts they add, and the axis scales that turn values into points of the plot frame.
 */
public class ChartUtil {

    /**
     * The font size of every axis label text body built here.
     */
    private static final float AXIS_LABEL_SIZE = 10;

    /**
     * Reads the cached values of the reference, not its formula. Each Integer is widened to float,
     * so the result never has fractional values.
     */
    public static List<Float> getNumbersFromNumberReference(NumberReference numberReference) {
        List<Float> numbers = new ArrayList<>();
        for (Integer n : numberReference.getNumCache().getNList()) {
            numbers.add(n.floatValue());
        }
        return numbers;
    }

    public static List<String> getStringsFromStringReference(StringReference stringReference) {
        // The cached strings are copied into a new list, so the caller can add to or remove from
        // it without touching the message.
        return new ArrayList<>(stringReference.getStrCache().getTList());
    }

    /** The series of whichever chart type the details hold, in order. */
    public static List<SeriesDetails> getSeriesDetailsList(PlotArea.ChartDetails chartDetails) {
        List<SeriesDetails> list = new ArrayList<>();
        // The chart types are tried in the order bar, line, pie, area, bubble, and only the first
        // one present is read. Details holding none of these yield an empty list.
        if (chartDetails.hasBar()) {
            for (com.zoho.chart.BarChartDetailsProtos.BarChartDetails.BarChartSeries s : chartDetails.getBar().getDetails().getSeriesList()) {
                list.add(s.getDetails());
            }
        } else if (chartDetails.hasLine()) {
            for (com.zoho.chart.LineChartSeriesProtos.LineChartSeries s : chartDetails.getLine().getDetails().getSeriesList()) {
                list.add(s.getDetails());
            }
        } else if (chartDetails.hasPie()) {
            for (com.zoho.chart.PieChartDetailsProtos.PieChartDetails.PieChartSeries s : chartDetails.getPie().getDetails().getSeriesList()) {
                list.add(s.getDetails());
            }
        } else if (chartDetails.hasArea()) {
            for (com.zoho.chart.AreaChartSeriesProtos.AreaChartSeries s : chartDetails.getArea().getDetails().getSeriesList()) {
                list.add(s.getDetails());
            }
        } else if (chartDetails.hasBubble()) {
            for (com.zoho.chart.BubbleChartProtos.BubbleChart.BubbleChartDetails.BubbleChartSeries s : chartDetails.getBubble().getDetails().getSeriesList()) {
                list.add(s.getDetails());
            }
        }
        return list;
    }

    /** Builder form of getSeriesDetailsList, for changing the series in place. */
    public static List<SeriesDetails.Builder> getSeriesDetailsBuilders(PlotArea.ChartDetails.Builder chartDetails) {
        List<SeriesDetails.Builder> list = new ArrayList<>();
        if (chartDetails.hasBar()) {
            for (com.zoho.chart.BarChartDetailsProtos.BarChartDetails.BarChartSeries.Builder s : chartDetails.getBarBuilder().getDetailsBuilder().getSeriesBuilderList()) {
                list.add(s.getDetailsBuilder());
            }
        } else if (chartDetails.hasLine()) {
            for (com.zoho.chart.LineChartSeriesProtos.LineChartSeries.Builder s : chartDetails.getLineBuilder().getDetailsBuilder().getSeriesBuilderList()) {
                list.add(s.getDetailsBuilder());
            }
        } else if (chartDetails.hasPie()) {
            for (com.zoho.chart.PieChartDetailsProtos.PieChartDetails.PieChartSeries.Builder s : chartDetails.getPieBuilder().getDetailsBuilder().getSeriesBuilderList()) {
                list.add(s.getDetailsBuilder());
            }
        } else if (chartDetails.hasArea()) {
            for (com.zoho.chart.AreaChartSeriesProtos.AreaChartSeries.Builder s : chartDetails.getAreaBuilder().getDetailsBuilder().getSeriesBuilderList()) {
                list.add(s.getDetailsBuilder());
            }
        } else if (chartDetails.hasBubble()) {
            for (com.zoho.chart.BubbleChartProtos.BubbleChart.BubbleChartDetails.BubbleChartSeries.Builder s : chartDetails.getBubbleBuilder().getDetailsBuilder().getSeriesBuilderList()) {
                list.add(s.getDetailsBuilder());
            }
        }
        return list;
    }

    /**
     * One paragraph holding the text as one portion with the given props, with no inset, so the
     * text takes the whole box that its measured size gives.
     */
    public static TextBody createTextBody(String text, PortionProps props) {
        Portion.Builder portion = Portion.newBuilder().setT(text).setProps(props);
        TextBody.Builder body = TextBody.newBuilder().addParas(Paragraph.newBuilder().addPortions(portion));
        // The inset is zeroed so that the text's measured size is the whole box, with no padding
        // added around it.
        body.getPropsBuilder().getInsetBuilder().setLeft(0).setTop(0).setRight(0).setBottom(0);
        return body.build();
    }

    /** True when no portion of the body has any text. */
    public static boolean checkEmptyTextBody(TextBody textBody) {
        // A body with no paragraphs, or only paragraphs without portions, also counts as empty and
        // returns true.
        for (Paragraph paragraph : textBody.getParasList()) {
            for (Portion portion : paragraph.getPortionsList()) {
                if (!portion.getT().isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    public static String getTitleShapeID(String chartId) {
        return chartId + "_title";
    }

    /**
     * For example, chart "c1" with axis 0 gives "c1_axis_0". The same inputs always give the same
     * id, so a shape can be found again by rebuilding its id.
     */
    public static String getAxisShapeID(String chartId, int axis) {
        return chartId + "_axis_" + axis;
    }

    public static String getMajorGridShapeObject(String chartId, int axis) {
        return chartId + "_majorgrid_" + axis;
    }

    public static String getPlotElementShapeID(String chartId, int seriesIndex, int pointIndex) {
        // For example, series 1, point 3 of chart "c1" gives "c1_plot_1_3".
        return chartId + "_plot_" + seriesIndex + "_" + pointIndex;
    }

    /** The legend at the position its layout gives when it has none of its own. */
    public static Legend getUpdatedLegend(Legend legend, PositionElement layoutPosition) {
        // The legend's own position wins. The layout position is applied only when the legend has
        // none and the layout gives one.
        if (legend.hasPos() || layoutPosition == null) {
            return legend;
        }
        return legend.toBuilder().setPos(layoutPosition).build();
    }

    /** The frame less the side the shape, placed at that side, takes up. */
    public static RectF reCalculateFrame(Frame frame, ShapeObject shapeObject, PositionElement pos) {
        Transform transform = ShapeObjectUtil.getShapeProps(shapeObject).getTransform();
        float left = transform.getPos().getLeft();
        float top = transform.getPos().getTop();
        float width = transform.getDim().getWidth();
        float height = transform.getDim().getHeight();
        // The frame is copied so the caller's frame stays unchanged. Only the one side matching
        // pos moves, and it moves only inward because of max/min.
        RectF result = new RectF(frame);
        switch (pos) {
            case T:
                // Example: frame top 0, and a title at top 10 with height 30, gives a new top of
                // max(0, 40) = 40.
                result.top = Math.max(frame.top, top + height);
                break;
            case B:
                result.bottom = Math.min(frame.bottom, top);
                break;
            case L:
                result.left = Math.max(frame.left, left + width);
                break;
            // Covers R and every other position, which all trim the right side back to the shape's
            // left edge.
            default:
                result.right = Math.min(frame.right, left);
                break;
        }
        return result;
    }

    public static List<TextBody> getAxisLabelTextBody(AxisData axisData) {
        List<TextBody> bodies = new ArrayList<>();
        PortionProps props = PortionProps.newBuilder().setSize(AXIS_LABEL_SIZE).build();
        for (String label : axisData.getLabels()) {
            bodies.add(createTextBody(label, props));
        }
        return bodies;
    }

    public static List<TextBody> getAxisTitleTextBody(AxisData axisData) {
        // Only a rich-text title is returned. A missing details object or a title without rich
        // text gives an empty list.
        if (axisData.getAxisDetails() != null && axisData.getAxisDetails().getTitle().getTx().hasRich()) {
            return Collections.singletonList(axisData.getAxisDetails().getTitle().getTx().getRich());
        }
        return new ArrayList<>();
    }

    /**
     * A value axis (maxAndMin given) is scaled to round steps that cover the values and zero;
     * other axes get one step per category of the first series.
     */
    public static AxisData getAxisRenderData(ChartAxis chartAxis, List<SeriesDetails> seriesDetailsList, boolean labelInCross, float[] maxAndMin, boolean untilMaxValue, String suffix, float maxLimit) {
        AxisData axisData;
        if (maxAndMin != null) {
            axisData = new UnitAxisData();
            axisData.setAxisDetails(chartAxis.getValue().getDetails());
            float max = maxAndMin[0];
            float min = maxAndMin[1];
            // Keeps the range from being zero. With a zero range, niceStep would take the log of
            // 0.
            if (max == min) {
                max = min + 1;
            }
            // Example: max 87, min 3 gives a rough step of 84 / 5 = 16.8, which niceStep rounds to
            // 20.
            float major = niceStep((max - min) / 5);
            // Continuing the example, low = floor(3 / 20) * 20 = 0. Without untilMaxValue, high =
            // ceil(87 / 20) * 20 = 100, giving the labels 0, 20, 40, 60, 80, 100.
            float low = (float) (Math.floor(min / major) * major);
            float high = untilMaxValue ? max : (float) (Math.ceil(max / major) * major);
            List<String> labels = new ArrayList<>();
            // With untilMaxValue, high is 87 and steps = round(4.35) = 4, giving labels up to 80.
            // The check below then adds 87. When rounding goes up instead, the Math.min caps the
            // last label at high, and the check below adds nothing, so no label is repeated.
            int steps = Math.round((high - low) / major);
            for (int i = 0; i <= steps; i++) {
                labels.add(format(Math.min(low + i * major, high)) + suffix);
            }
            if (untilMaxValue && low + steps * major < high) {
                labels.add(format(high) + suffix);
            }
            axisData.setMin(low);
            axisData.setMax(high);
            axisData.setMajor(major);
            axisData.setMinor(major);
            axisData.setLabels(labels);
        } else {
            axisData = new AxisData();
            axisData.setAxisDetails(chartAxis.hasCategory() ? chartAxis.getCategory().getDetails() : chartAxis.getValue().getDetails());
            List<String> labels = new ArrayList<>();
            // With no series, labels stay empty and max becomes 1, so later divisions by max - min
            // never divide by zero.
            if (!seriesDetailsList.isEmpty()) {
                Category cat = seriesDetailsList.get(0).getCat();
                // Numeric categories are printed through format. Any other category falls back to
                // its string reference, which gives no labels when that reference has no cached
                // strings.
                if (cat.getType() == Category.ElementType.NUM && cat.hasNumRef()) {
                    for (Float value : getNumbersFromNumberReference(cat.getNumRef())) {
                        labels.add(format(value));
                    }
                } else {
                    labels.addAll(getStringsFromStringReference(cat.getStrRef()));
                }
            }
            axisData.setLabels(labels);
            axisData.setMin(0);
            // Each category gets one unit. For example, three labels give a range of 0 to 2.
            axisData.setMax(Math.max(1, labels.size() - 1));
        }
        axisData.setLableInCross(labelInCross);
        return axisData;
    }

    private static float niceStep(float rough) {
        // rough must be positive, which holds whenever max is above min. The value is scaled to
        // the range 1 to 10 and rounded up to 1, 2, 5 or 10. Example: 16.8 gives magnitude 10 and
        // norm 1.68, so the step is 2 * 10 = 20. An input of 3.8 gives a step of 5.
        double magnitude = Math.pow(10, Math.floor(Math.log10(rough)));
        double norm = rough / magnitude;
        double nice = norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    private static String format(float value) {
        // Whole values drop the decimal part, so 3.0 prints as "3" while 2.5 stays "2.5".
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    /**
     * The slot of category index on the x axis; its top and bottom are both the height of value
     * on the y axis.
     */
    public static Frame getValueFrameForYValueAxisData(UnitAxisData yAxis, AxisData xAxis, Frame frame, int index, float value, boolean xLabelInCross) {
        // When labels sit on the crossing points, n labels bound n - 1 slots. Otherwise each label
        // has its own slot. Example: 4 labels in cross and a width of 300 give 3 slots of 100, so
        // index 2 starts at left + 200.
        int slots = Math.max(1, xLabelInCross ? xAxis.getLabels().size() - 1 : xAxis.getLabels().size());
        float slotWidth = frame.width() / slots;
        float left = frame.left + index * slotWidth;
        // The y axis is inverted because screen y grows downward. Example: a range of 0 to 100,
        // value 25 and height 200 give y = top + 0.75 * 200 = top + 150.
        float y = frame.top + (1 - (value - yAxis.getMin()) / (yAxis.getMax() - yAxis.getMin())) * frame.height();
        return new Frame(left, y, left + slotWidth, y);
    }

    public static JPoint getValuePointForXYValueAxisData(AxisData yAxis, AxisData xAxis, Frame frame, float xValue, float yValue) {
        // The value's fraction of the x range is scaled across the width, while y is inverted as
        // in the method above. Values outside an axis range map outside the frame.
        float x = frame.left + (xValue - xAxis.getMin()) / (xAxis.getMax() - xAxis.getMin()) * frame.width();
        float y = frame.top + (1 - (yValue - yAxis.getMin()) / (yAxis.getMax() - yAxis.getMin())) * frame.height();
        return new JPoint(x, y);
    }
}
