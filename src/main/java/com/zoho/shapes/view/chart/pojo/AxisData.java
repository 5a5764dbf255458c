/*
 * A mutable holder filled field by field through its setters. ChartUtil.getAxisRenderData sets the
 * axis details, labels, min, max, major and minor. The text bodies that getAxisLabelTextBody and
 * getAxisTitleTextBody build from it can be kept in labelTextBodies and axisTitleBody, with their
 * measured sizes in the two JPoint fields. Any field a caller never sets keeps the default given
 * at its declaration.
 */
package com.zoho.shapes.view.chart.pojo;

import com.zoho.chart.ChartAxisProtos.ChartAxis.AxisDetails;
import com.zoho.chart.ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType;
import com.zoho.shapes.TextBodyProtos.TextBody;

import java.util.ArrayList;
import java.util.List;

import Show.Fields.ChartField.LabelPos;

/**
 * What an axis is drawn from: its labels, the value range with its major and minor units (for a
 * category axis one unit per label), where it crosses the other axis and the laid-out label and
 * title texts.
 */
public class AxisData {

    private AxisDetails axisDetails;
    /**
     * Starts empty rather than null, so an axis built without labels can still be iterated. The
     * getter returns this same list, so a change made through it changes the axis.
     */
    private List<String> labels = new ArrayList<>();
    private float min;
    private float max;
    /**
     * A major and minor of 1 give one unit per label, which is what a category axis keeps. A value
     * axis from getAxisRenderData overwrites both with its computed step.
     */
    private float major = 1;
    private float minor = 1;
    /**
     * Defaults to 1, meaning no tick is skipped unless a caller sets a larger value.
     */
    private int skipTick = 1;
    private boolean lableInCross;
    private LabelPos labelPos = LabelPos.NEXTTO;
    /**
     * There is no setter, so every instance keeps this offset of 5.
     */
    private float labelOffset = 5;
    private float crossAt;
    /**
     * A fixed default, so getCrossType never returns null unless a caller sets null.
     */
    private CrossType crossType = CrossType.AUTOZERO;
    private List<TextBody> labelTextBodies = new ArrayList<>();
    /**
     * Used as a width and height pair rather than a position. It starts at zero until a measured
     * size is stored.
     */
    private JPoint maxTextWidth = new JPoint(0, 0);
    private List<TextBody> axisTitleBody = new ArrayList<>();
    private JPoint maximumTitleWidth = new JPoint(0, 0);

    public AxisDetails getAxisDetails() {
        return axisDetails;
    }

    public void setAxisDetails(AxisDetails axisDetails) {
        this.axisDetails = axisDetails;
    }

    public List<String> getLabels() {
        return labels;
    }

    /**
     * Stores the caller's list itself, not a copy. Later changes to that list therefore show up
     * here.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public float getMin() {
        return min;
    }

    public void setMin(float min) {
        this.min = min;
    }

    public float getMax() {
        return max;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public float getMajor() {
        return major;
    }

    public void setMajor(float major) {
        this.major = major;
    }

    public float getMinor() {
        return minor;
    }

    public void setMinor(float minor) {
        this.minor = minor;
    }

    public int getSkipTick() {
        return skipTick;
    }

    public void setSkipTick(int skipTick) {
        this.skipTick = skipTick;
    }

    public boolean isLableInCross() {
        return lableInCross;
    }

    public void setLableInCross(boolean lableInCross) {
        this.lableInCross = lableInCross;
    }

    public LabelPos getLabelPos() {
        return labelPos;
    }

    public void setLabelPos(LabelPos labelPos) {
        this.labelPos = labelPos;
    }

    public float getLabelOffset() {
        return labelOffset;
    }

    public float getCrossAt() {
        return crossAt;
    }

    public void setCrossAt(float crossAt) {
        this.crossAt = crossAt;
    }

    public CrossType getCrossType() {
        return crossType;
    }

    public void setCrossType(CrossType crossType) {
        this.crossType = crossType;
    }

    public List<TextBody> getLabelTextBodies() {
        return labelTextBodies;
    }

    public void setLabelTextBodies(List<TextBody> labelTextBodies) {
        this.labelTextBodies = labelTextBodies;
    }

    public JPoint getMaxTextWidth() {
        return maxTextWidth;
    }

    /**
     * Replaces the JPoint object itself. A caller holding the old point keeps its own values.
     */
    public void setMaxTextWidth(JPoint maxTextWidth) {
        this.maxTextWidth = maxTextWidth;
    }

    public List<TextBody> getAxisTitleBody() {
        return axisTitleBody;
    }

    public void setAxisTitleBody(List<TextBody> axisTitleBody) {
        this.axisTitleBody = axisTitleBody;
    }

    public JPoint getMaximumTitleWidth() {
        return maximumTitleWidth;
    }

    public void setMaximumTitleWidth(JPoint maximumTitleWidth) {
        this.maximumTitleWidth = maximumTitleWidth;
    }
}
