/*
 * Pairs the chart title's element with the style its text is drawn in. Both are fixed by the
 * constructor, which does no checks, so either is null if the caller passes null.
 */
package com.zoho.shapes.view.chart.model;

import com.zoho.chart.ChartStyleProtos.ChartStyle;
import com.zoho.chart.TitleElementProtos.TitleElement;

/** The chart's title and the style of its text. */
public class TitleData {

    private final TitleElement titleElement;
    private final ChartStyle.StyleData titleStyleData;

    public TitleData(TitleElement titleElement, ChartStyle.StyleData titleStyleData) {
        this.titleElement = titleElement;
        this.titleStyleData = titleStyleData;
    }

    public TitleElement getTitleElement() {
        return titleElement;
    }

    public ChartStyle.StyleData getTitleStyleData() {
        return titleStyleData;
    }
}
