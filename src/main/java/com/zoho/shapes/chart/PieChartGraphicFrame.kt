/*
 * Builds a protobuf graphic frame that describes a single-series pie chart from a list of entries
 * and a series name. getGraphicFrame fills the frame in place: a fresh random id, a fixed size and
 * position, a layout entry holding pie-specific label and slice settings, a right-side legend, and
 * a plot-area chart whose one series takes category names, values and data points from the
 * entries. The entries are read in list order, so index i of the categories, values and data
 * points all describe the same slice. The style is then taken from ChartStyleGenerator, and the
 * same builder field is returned.
 */
package com.zoho.shapes.chart

import Show.Fields

import com.zoho.chart.ChartLayoutProtos
import com.zoho.chart.DataPointProtos
import com.zoho.chart.PieChartDetailsProtos
import com.zoho.chart.PlotAreaProtos
import com.zoho.chart.SeriesDetailsProtos
import com.zoho.shapes.CategoryProtos
import com.zoho.shapes.GraphicFrameProtos
import com.zoho.shapes.NumberReferenceProtos
import com.zoho.shapes.StringReferenceProtos

import java.util.UUID

/**
 * Each Entry must supply a category string and a dataPoint number; for example, entries ("A", 30)
 * and ("B", 70) give the slices A and B with the values 30 and 70.
 */
class PieChartGraphicFrame(private val entries: List<Entry>,private val  seriesName : String) {

    /**
     * Shared by getGraphicFrame and the private setters, which all write into this one builder, so
     * each call to getGraphicFrame adds to what earlier calls left in it.
     */
    private val graphicFrameBuilder: GraphicFrameProtos.GraphicFrame.Builder = GraphicFrameProtos.GraphicFrame.newBuilder()

    fun getGraphicFrame() : GraphicFrameProtos.GraphicFrame.Builder{

        graphicFrameBuilder.apply {

            // A new random UUID on every call, so two frames built from the same entries still get
            // different ids.
            nvOPropsBuilder.nvDPropsBuilder.id = UUID.randomUUID().toString()

            objBuilder.apply {
                type = GraphicFrameProtos.GraphicFrame.GraphicObject.GraphicObjectType.CHART

                // Size and position are written straight onto the frame builder field, not onto
                // the objBuilder receiver of this apply block.
                setChartSize()

                setChartPos()

                // setting chart layout
                ChartLayoutProtos.ChartLayout.ChartTypeSpecificData.newBuilder().apply {
                    // setting data label position
                    datalabelBuilder.apply {
                        // show percent label of pie chart
                        percent = true
                        // set data label position of pie chart
                        pos = Fields.ChartField.DataLabelPosition.CENTER
                    }

                    // setting pie chart specific data
                    pieBuilder.apply {
                        // set explosion of pie chart
                        explosion = 2f
                        // set first slide angle of pie chart
                        firstSlideAngle = 0
                    }
                    type = Fields.ChartField.ChartType.PIE
                }.also {
                    // This layout entry sets centered percent labels, a slice explosion of 2 and a
                    // first slice angle of 0.
                    chartBuilder.layoutBuilder.addChart(it)
                }

                chartBuilder.layoutBuilder.apply {
                    legendBuilder.apply {
                        pos = Fields.ChartField.PositionElement.R
                    }
                }


                // Every data-label flag is false at the plot-area level, while the layout entry
                // above turns percent labels on.
                val plotAreaChart = PlotAreaProtos.PlotArea.ChartDetails.newBuilder().apply {
                    // setting data label
                    dataLabelBuilder.apply {
                        detailsBuilder.apply {
                            bubbleSize = false
                            categoryName = false
                            leaderLine = false
                            legendKey = false
                            percent = false
                            seriesName = false
                            value = false
                        }
                    }
                    /**
                     * Placeholder axis id, no axis is created for the pie chart
                     */
                    addAxisId("axisid")
                }
                /**
                 * Chart Details Series Details of pie chart
                 * there is one series
                 * category represents each slot, which represents axis in other chart
                 * Value of there is slot as value representing portion of each category
                 */
                PieChartDetailsProtos.PieChartDetails.PieChartSeries.newBuilder().apply {
                    detailsBuilder.apply {
                        //setting category data
                        catBuilder.apply {
                            //add category name in strRef
                            strRefBuilder.apply {
                                formula = ""
                                // One string per entry, in list order, so the category at index i
                                // matches value i and data point i.
                                setCategoryNames(strCacheBuilder,entries)
                            }
                            type = CategoryProtos.Category.ElementType.STR
                        }

                        // Must use the same entries list as the category and value caches, so the
                        // counts stay equal.
                        setDataPoints(this, entries)

                        txBuilder.apply {
                            strRefBuilder.apply {
                                // The series name is the only string in this cache.
                                setSeriesName(strCacheBuilder,seriesName)
                            }
                        }

                        valBuilder.apply {
                            numRefBuilder.apply {
                                code = "General"
                                // With an empty list the value cache stays empty, as do the
                                // category cache and the data points, so the series has no slices.
                                setNumberCache(numCacheBuilder,entries)
                            }
                        }
                    }

                }.also {
                    // The one series is placed in the pie details of the plot-area chart before
                    // that chart is attached below.
                    plotAreaChart.pieBuilder.detailsBuilder.addSeries(it)
                }
                plotAreaChart.apply {
                    type = Fields.ChartField.ChartType.PIE
                    // need to set it true then, it will come diff color for each data
                    varyColors = true
                }.also {
                    objBuilder.chartBuilder.objBuilder.plotAreaBuilder.addChart(it)
                }

                // Style key 1 is looked up after the chart content is filled in.
                setChartStyle(1)
            }
        }

        return graphicFrameBuilder

    }

    /**
     * The frame is pinned to the top-left corner (0, 0) at z-index 1.
     */
    private fun setChartPos(){
        graphicFrameBuilder.propsBuilder.transformBuilder.posBuilder.apply {
            left = 0f
        }
        graphicFrameBuilder.propsBuilder.transformBuilder.posBuilder.apply {
            top = 0f
        }
        graphicFrameBuilder.propsBuilder.transformBuilder.posBuilder.apply {
            zindex = 1
        }
    }

    /**
     * The size is fixed at 785 wide by 400 high and does not depend on the entries.
     */
    private fun setChartSize(){
        graphicFrameBuilder.propsBuilder.transformBuilder.dimBuilder.apply {
            height = 400f
        }
        graphicFrameBuilder.propsBuilder.transformBuilder.dimBuilder.apply {
            width = 785f
        }
    }

    private fun setChartStyle(i : Int){
        ChartStyleGenerator.getChartStyles().get(i).also {
            graphicFrameBuilder.objBuilder.chartBuilder.apply {
                // The !! throws a NullPointerException if the lookup for i yields null.
                setStyle(it!!.toBuilder())
            }
        }
    }

    private fun setNumberCache(
        numCacheBuilder: NumberReferenceProtos.NumberReference.NumCache.Builder,
        entries: List<Entry>
    ) {
        for (entry in entries) {
            // The values are added in list order, so for entries 30 and 70 the cache holds [30,
            // 70].
            numCacheBuilder.addN(entry.dataPoint)
        }
    }

    private fun setSeriesName(strCacheBuilder: StringReferenceProtos.StringReference.StrCache.Builder,seriesName : String){
        strCacheBuilder.addT(seriesName)
    }

    private fun setCategoryNames(
        strCacheBuilder1: StringReferenceProtos.StringReference.StrCache.Builder,
        entries: List<Entry>
    ){
        for (entry in entries) {
            // Duplicate category names are kept as separate slices.
            strCacheBuilder1.addT(entry.category)
        }
    }


    private fun setDataPoints(
        seriesDetailsBuilder2: SeriesDetailsProtos.SeriesDetails.Builder,
        entries: List<Entry>
    ) {

        DataPointProtos.DataPoint.newBuilder().apply {
            // touching props marks them as set on every data point
            propsBuilder
        }.also {
            // Since i runs from 0 and each insert happens at the current end, this appends one
            // identical data point per entry, giving data points 0 and 1 for two entries, provided
            // the series had no data points before.
            for (i in entries.indices) {
                seriesDetailsBuilder2.addDataPoint(i, it)
            }
        }
    }
}
