/*
 * Builds chart views from category/value entries, with one method per chart type, each also taking
 * a series name.
 */
package com.zoho.shapes.chart

import com.zoho.shapes.view.ChartView

interface ChartAPI {

    fun lineChart(entries: MutableList<Entry>, seriesName: String): ChartView

    fun barChart(entries: MutableList<Entry>, seriesName: String): ChartView

    fun columnChart(entries: MutableList<Entry>, seriesName: String): ChartView

    fun pieChart(entries: MutableList<Entry>, seriesName: String): ChartView

}
