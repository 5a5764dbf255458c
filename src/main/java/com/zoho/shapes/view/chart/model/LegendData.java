/*
 * Carries the three values a chart legend is drawn from: the legend element, the position taken
 * from the chart's layout, and the style of the legend text. All three are set once by the
 * constructor and are only read back through the getters.
 */
package com.zoho.shapes.view.chart.model;

import com.zoho.chart.ChartProtos.Chart.ChartObj.Legend;
import com.zoho.chart.ChartStyleProtos.ChartStyle;

import Show.Fields.ChartField.PositionElement;

/** The chart's legend, the position its layout gives it and the style of its text. */
public class LegendData {

    private final Legend legend;
    private final PositionElement legendLayoutPosition;
    private final ChartStyle.StyleData styleData;

    public LegendData(Legend legend, PositionElement legendLayoutPosition, ChartStyle.StyleData styleData) {
        this.legend = legend;
        this.legendLayoutPosition = legendLayoutPosition;
        this.styleData = styleData;
    }

    public Legend getLegend() {
        return legend;
    }

    public PositionElement getLegendLayoutPosition() {
        return legendLayoutPosition;
    }

    public ChartStyle.StyleData getStyleData() {
        return styleData;
    }
}
