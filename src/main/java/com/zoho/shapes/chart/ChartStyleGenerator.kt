package com.zoho.shapes.chart

import Show.Fields
import com.zoho.chart.ChartStyleProtos.ChartStyle
import com.zoho.shapes.ColorProtos
import com.zoho.shapes.FillProtos
import com.zoho.shapes.PortionPropsProtos

/**
 * The chart styles a new chart picks from by index: text sizes and colours of axis, labels,
 * legend and title, the chart area and the colours of the series. Style 0 shades one blue,
 * style 1 gives each series its own colour.
 */
object ChartStyleGenerator {

    private fun solid(rgb: Int): FillProtos.Fill =
        FillProtos.Fill.newBuilder().setType(Fields.FillField.FillType.SOLID).apply {
            solidBuilder.colorBuilder.setType(ColorProtos.Color.ColorReference.CUSTOM)
                .addRgb((rgb shr 16) and 0xFF).addRgb((rgb shr 8) and 0xFF).addRgb(rgb and 0xFF)
        }.build()

    private fun text(size: Float, rgb: Int): ChartStyle.StyleData =
        ChartStyle.StyleData.newBuilder().setDefPrProps(
            PortionPropsProtos.PortionProps.newBuilder().setSize(size).setFill(solid(rgb))
        ).build()

    private fun style(palette: List<Int>): ChartStyle =
        ChartStyle.newBuilder().apply {
            axis = text(10f, 0x404040).toBuilder().apply { strokeBuilder.setWidth(1f).fill = solid(0x808080) }.build()
            dataLabels = text(10f, 0x404040)
            legend = text(10f, 0x404040)
            title = text(18f, 0x202020)
            chartArea = ChartStyle.StyleData.newBuilder().setFill(solid(0xFFFFFF)).build()
            palette.forEach { rgb ->
                addSeries(ChartStyle.StyleData.newBuilder().setFill(solid(rgb)).apply {
                    strokeBuilder.setWidth(2f).fill = solid(rgb)
                })
            }
        }.build()

    private val styles: List<ChartStyle> by lazy {
        listOf(
            style(listOf(0x1F4E79, 0x2E75B6, 0x5B9BD5, 0x9DC3E6, 0xBDD7EE, 0xDEEBF7)),
            style(listOf(0x4472C4, 0xED7D31, 0xA5A5A5, 0xFFC000, 0x5B9BD5, 0x70AD47))
        )
    }

    fun getChartStyles(): List<ChartStyle> = styles
}
