/*
 * Builds a chart graphic-frame protobuf for one data series drawn as a line, bar or column chart.
 * getGraphicFrame fills the shared graphicFrame builder with random ids, a fixed size and
 * position, and a category axis and value axis whose ids point at each other in both the layout
 * and the plot area. It also places the legend at the bottom, lets setChartTypeSpecificStuff add
 * the per-type series, and applies the style at index 1. The helpers copy the entries, in order,
 * into the category cache, the number cache and one empty data point each, so all three lists have
 * the same length. Each call to getGraphicFrame appends a further set of axes and charts to the
 * same builder.
 */
package com.zoho.shapes.chart

import Show.Fields

import com.zoho.chart.BarChartDetailsProtos
import com.zoho.chart.ChartAxisProtos
import com.zoho.chart.ChartLayoutProtos
import com.zoho.chart.ChartStyleProtos
import com.zoho.chart.DataMarkerProtos
import com.zoho.chart.DataPointProtos
import com.zoho.chart.LineChartSeriesProtos
import com.zoho.chart.PlotAreaProtos
import com.zoho.chart.SeriesDetailsProtos
import com.zoho.shapes.CategoryProtos
import com.zoho.shapes.GraphicFrameProtos
import com.zoho.shapes.HorizontalAlignTypeProtos
import com.zoho.shapes.NumberReferenceProtos
import com.zoho.shapes.StringReferenceProtos

import java.util.UUID

/**
 * Each Entry supplies one category label and one numeric value; seriesName labels the single
 * series built from them.
 */
class AxisChartGraphicFrame(
    private val entries: List<Entry>,
    private val seriesName: String,
    private val chartType: ChartType
) {

    /**
     * The one builder that every method writes into; getGraphicFrame returns this builder itself,
     * so later changes by the caller show up here too.
     */
    private val graphicFrame: GraphicFrameProtos.GraphicFrame.Builder =
        GraphicFrameProtos.GraphicFrame.newBuilder()

    /**
     * BAR and COLUMN both map to the proto chart type BAR and differ only in the BarType set on
     * the series details.
     */
    enum class ChartType {
        LINE,
        BAR,
        COLUMN
    }

    /**
     * Both axis ids are generated before either plot-area axis is built, because each axis stores
     * the other's id as crossAxisId. Each add call builds its argument at that moment, so every
     * builder is fully filled before it is added.
     */
    fun getGraphicFrame(): GraphicFrameProtos.GraphicFrame.Builder =
        graphicFrame.apply {
            // Set Basic Stuff
            this.getNvOPropsBuilder().getNvDPropsBuilder().setId(UUID.randomUUID().toString())
            // Marks the graphic object as a chart; all content below goes into its chart
            // sub-builder.
            this.getObjBuilder().type =
                GraphicFrameProtos.GraphicFrame.GraphicObject.GraphicObjectType.CHART
            setChartSize()
            setChartPos()

            // AxisLayout
            val categoryAxis: ChartLayoutProtos.ChartLayout.AxisLayoutData.Builder =
                ChartLayoutProtos.ChartLayout.AxisLayoutData.newBuilder().apply {
                    // Random UUID string, read back at the plot-area axes so the layout entry and
                    // the axis definition share one id.
                    this.axisId = UUID.randomUUID().toString()
                    this.labelPos = Fields.ChartField.LabelPos.LOW
                    this.majorTickMark = Fields.ChartField.TickMarkType.NONE
                    this.minorTickMark = Fields.ChartField.TickMarkType.NONE
                }

            // The apply block above has already set every field, so the message built here carries
            // the id.
            this.getObjBuilder().chartBuilder.layoutBuilder.addAxis(categoryAxis)

            val valueAxis: ChartLayoutProtos.ChartLayout.AxisLayoutData.Builder =
                ChartLayoutProtos.ChartLayout.AxisLayoutData.newBuilder().apply {
                    this.axisId = UUID.randomUUID().toString()
                    this.majorTickMark = Fields.ChartField.TickMarkType.NONE
                    this.minorTickMark = Fields.ChartField.TickMarkType.NONE
                }


            this.getObjBuilder().chartBuilder.layoutBuilder.addAxis(valueAxis)

            // Chart Legend
            this.getObjBuilder().chartBuilder.layoutBuilder.legendBuilder.pos = Fields.ChartField.PositionElement.B

            // Plot Area Stuff
            val plotAreaBuilder = this.getObjBuilder().chartBuilder.objBuilder.plotAreaBuilder

            // Category Axis
            val categoryAxisBuilder = ChartAxisProtos.ChartAxis.newBuilder().apply {
                // Category labels are centered horizontally with a label offset of 100.
                this.categoryBuilder.apply {
                    this.lblAlign = HorizontalAlignTypeProtos.HorizontalAlignType.CENTER
                    this.lblOffset = 100f
                    this.detailsBuilder.apply {
                        this.axPos = Fields.ChartField.PositionElement.B
                        this.axisId = categoryAxis.axisId
                        // MANUAL crossing at value 0 makes the category axis meet the value axis
                        // at zero, and the value axis mirrors this further down.
                        this.crossBuilder.type = ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType.MANUAL
                        this.crossBuilder.value = 0f
                        this.crossAxisId = valueAxis.axisId
                        this.labelPos = Fields.ChartField.LabelPos.NEXTTO
                        // MINMAX scaling orients the axis from its minimum to its maximum.
                        this.scalingBuilder.orient = ChartAxisProtos.ChartAxis.AxisDetails.Scaling.Orientation.MINMAX
                    }
                }
            }
            plotAreaBuilder.addAxis(categoryAxisBuilder)

            // Value Axis
            val valueAxisBuilder = ChartAxisProtos.ChartAxis.newBuilder().apply {
                this.valueBuilder.apply {
                    // The value axis sits on the left (L) while the category axis sits at the
                    // bottom (B).
                    this.crossBetween = ChartAxisProtos.ChartAxis.ValueAxis.CrossBetween.DEFAULT
                    this.detailsBuilder.apply {
                        this.axPos = Fields.ChartField.PositionElement.L
                        this.axisId = valueAxis.axisId
                        this.crossBuilder.type = ChartAxisProtos.ChartAxis.AxisDetails.Cross.CrossType.MANUAL
                        this.crossBuilder.value = 0f
                        this.crossAxisId = categoryAxis.axisId
                        this.labelPos = Fields.ChartField.LabelPos.NEXTTO
                        this.scalingBuilder.orient =
                            ChartAxisProtos.ChartAxis.AxisDetails.Scaling.Orientation.MINMAX
                    }
                }
            }
            plotAreaBuilder.addAxis(valueAxisBuilder)


            // Populate Series Stuff
            val chartDetails =
                PlotAreaProtos.PlotArea.ChartDetails.newBuilder().apply {
                    // Data label settings
                    this.dataLabelBuilder.detailsBuilder.bubbleSize = false
                    // Every data-label flag set in this block is switched off.
                    this.dataLabelBuilder.detailsBuilder.categoryName = false
                    this.dataLabelBuilder.detailsBuilder.leaderLine = false
                    this.dataLabelBuilder.detailsBuilder.legendKey = false
                    this.dataLabelBuilder.detailsBuilder.percent = false
                    // STANDARD grouping suits the single series this class builds.
                    this.grouping = Fields.ChartField.Grouping.STANDARD
                    this.varyColors = false
                }

            // set Chart Type Specific Stuff
            setChartTypeSpecificStuff(chartDetails)

            // Added only after setChartTypeSpecificStuff has filled the series, because the
            // builder is turned into a message at this call.
            plotAreaBuilder.addChart(chartDetails)
            // Index 1 of the generator's style list; setChartStyle needs at least two entries
            // there.
            setChartStyle(1)

        }

    /**
     * Fills the plot-area chartDetails and a separate layout ChartTypeSpecificData, then appends
     * the latter to the layout. All three branches fill the series the same way: categories, one
     * data point per entry, series name and numbers.
     */
    private fun setChartTypeSpecificStuff(chartDetails: PlotAreaProtos.PlotArea.ChartDetails.Builder) {
        val typeSpecificData =
            ChartLayoutProtos.ChartLayout.ChartTypeSpecificData.newBuilder()

        when (chartType) {
            ChartType.BAR -> {
                chartDetails.type = Fields.ChartField.ChartType.BAR
                typeSpecificData.type = Fields.ChartField.ChartType.BAR
                // Gap of 150 between bars in the layout data; the COLUMN branch uses the same
                // value.
                typeSpecificData.barBuilder.gap = 150f

                val barSeries = BarChartDetailsProtos.BarChartDetails.BarChartSeries.newBuilder().apply {
                    this.detailsBuilder.catBuilder.strRefBuilder.apply {
                        // The formula is a single space; the labels themselves come from the
                        // string cache filled next.
                        this.formula = " "
                        setCategoryNames(this.strCacheBuilder, entries)
                    }
                    this.detailsBuilder.catBuilder.type = CategoryProtos.Category.ElementType.STR
                    // One empty data point per entry, in the same order as the categories.
                    setDataPoints(this.detailsBuilder, entries)
                    this.detailsBuilder.txBuilder.strRefBuilder.apply {
                        this.formula = " "
                        setSeriesName(this.strCacheBuilder, seriesName)
                    }
                    this.detailsBuilder.valBuilder.numRefBuilder.apply {
                        // "General" is the number format code for the cached values.
                        this.code = "General"
                        this.formula = " "
                        setNumberCache(this.numCacheBuilder, entries)
                    }
                }
                // The only line that differs from the COLUMN branch, which sets COL here.
                chartDetails.barBuilder.type = Fields.ChartField.BarChartField.BarType.BAR
                chartDetails.barBuilder.detailsBuilder.addSeries(barSeries)
            }

            ChartType.COLUMN -> {
                chartDetails.type = Fields.ChartField.ChartType.BAR
                typeSpecificData.type = Fields.ChartField.ChartType.BAR
                typeSpecificData.barBuilder.gap = 150f

                val barSeries = BarChartDetailsProtos.BarChartDetails.BarChartSeries.newBuilder().apply {
                    this.detailsBuilder.catBuilder.strRefBuilder.apply {
                        this.formula = " "
                        setCategoryNames(this.strCacheBuilder, entries)
                    }
                    this.detailsBuilder.catBuilder.type = CategoryProtos.Category.ElementType.STR
                    setDataPoints(this.detailsBuilder, entries)
                    this.detailsBuilder.txBuilder.strRefBuilder.apply {
                        this.formula = " "
                        setSeriesName(this.strCacheBuilder, seriesName)
                    }
                    this.detailsBuilder.valBuilder.numRefBuilder.apply {
                        this.code = "General"
                        this.formula = " "
                        setNumberCache(this.numCacheBuilder, entries)
                    }
                }
                chartDetails.barBuilder.type = Fields.ChartField.BarChartField.BarType.COL
                chartDetails.barBuilder.detailsBuilder.addSeries(barSeries)
            }

            // The layout turns off drop lines, high-low lines, markers, up-down bars and
            // smoothing, while the series below still sets a CIRCLE marker type.
            ChartType.LINE -> {
                chartDetails.type = Fields.ChartField.ChartType.LINE
                typeSpecificData.type = Fields.ChartField.ChartType.LINE
                typeSpecificData.lineBuilder.apply {
                    this.showDropLines = false
                    this.showHighLowLines = false
                    this.showMarker = false
                    this.showUpDownBars = false
                    this.smooth = false
                }

                val lineSeries =
                    LineChartSeriesProtos.LineChartSeries.newBuilder().apply {
                        this.detailsBuilder.catBuilder.strRefBuilder.apply {
                            this.formula = " "
                            setCategoryNames(this.strCacheBuilder, entries)
                        }
                        this.detailsBuilder.catBuilder.type = CategoryProtos.Category.ElementType.STR
                        setDataPoints(this.detailsBuilder, entries)
                        this.detailsBuilder.txBuilder.strRefBuilder.apply {
                            this.formula = " "
                            setSeriesName(this.strCacheBuilder, seriesName)
                        }
                        this.detailsBuilder.valBuilder.numRefBuilder.apply {
                            this.code = "General"
                            this.formula = " "
                            setNumberCache(this.numCacheBuilder, entries)
                        }
                        this.markerBuilder.type = DataMarkerProtos.DataMarker.DataMarkerType.CIRCLE
                    }
                chartDetails.lineBuilder.detailsBuilder.addSeries(lineSeries)
            }
        }
        // The when covers every ChartType, so exactly one type-specific entry is added per call.
        this.graphicFrame.objBuilder.chartBuilder.layoutBuilder.addChart(typeSpecificData)
    }

    /**
     * A fixed origin at left 0, top 0 with z-index 1, regardless of the entries.
     */
    private fun setChartPos() {
        this.graphicFrame.propsBuilder.transformBuilder.posBuilder.left = 0f
        this.graphicFrame.propsBuilder.transformBuilder.posBuilder.top = 0f
        this.graphicFrame.propsBuilder.transformBuilder.posBuilder.setZindex(1)

        // For now, we are setting the chart to the top left corner of the slide.
    }

    /**
     * A fixed 785 by 400 size, regardless of how many entries there are.
     */
    private fun setChartSize() {
        this.graphicFrame.propsBuilder.transformBuilder.dimBuilder.height = 400f
        this.graphicFrame.propsBuilder.transformBuilder.dimBuilder.width = 785f
        // For now, we are setting an approx value.
    }

    /**
     * addDataPoint(index, ...) inserts at index, and since the indices run 0, 1, 2 this appends.
     * For example, three entries give three empty points at 0, 1 and 2, and an empty list gives
     * none. The same empty builder is reused, and each add builds its own message.
     */
    private fun setDataPoints(detailsBuilder2: SeriesDetailsProtos.SeriesDetails.Builder, entries: List<Entry>) {
        val dataPoint = DataPointProtos.DataPoint.newBuilder()
        entries.forEachIndexed { index, _ ->
            detailsBuilder2.addDataPoint(index, dataPoint)
        }
    }

    /**
     * Appends each entry's dataPoint in list order, so number i lines up with category i and data
     * point i.
     */
    private fun setNumberCache(
        numCacheBuilder1: NumberReferenceProtos.NumberReference.NumCache.Builder,
        entries: List<Entry>
    ) {
        entries.forEach {
            numCacheBuilder1.addN(it.dataPoint)
        }
    }

    /**
     * Appends each entry's category in list order; duplicate labels are kept as separate entries.
     */
    private fun setCategoryNames(
        strCacheBuilder1: StringReferenceProtos.StringReference.StrCache.Builder,
        entries: List<Entry>
    ) {
        entries.forEach {
            strCacheBuilder1.addT(it.category)
        }
    }

    /**
     * The series name cache always holds exactly this one string.
     */
    private fun setSeriesName(
        strCacheBuilder: StringReferenceProtos.StringReference.StrCache.Builder,
        seriesName: String
    ) {
        strCacheBuilder.addT(seriesName)
    }

    /**
     * Indexes the generator's result and casts it to ChartStyle, which throws if position is out
     * of range or the element is another type. toBuilder hands setStyle a builder made from that
     * message.
     */
    private fun setChartStyle(position: Int) {
        val chartStyle = ChartStyleGenerator.getChartStyles()[position] as ChartStyleProtos.ChartStyle

        graphicFrame.objBuilder.chartBuilder.setStyle(chartStyle.toBuilder())
    }
}
