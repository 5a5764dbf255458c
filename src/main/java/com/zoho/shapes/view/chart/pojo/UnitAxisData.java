package com.zoho.shapes.view.chart.pojo;

/** A value axis: its range and units come from the plotted numbers. */
public class UnitAxisData extends AxisData {
}
