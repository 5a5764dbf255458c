/*
 * Checks the chart views built by ChartAPIFactory for three entries: North 30, South 70 and East
 * 50. Each chart is drawn into a bitmap, and the checks measure pixels of a series colour. bars
 * turns one colour into the lengths of its runs across the image, and runs no longer than
 * LEGEND_KEY are dropped as the legend's key. Counts and ratios of the remaining runs are compared
 * against the entry values. Two tests edit the GraphicFrame proto from AxisChartGraphicFrame and
 * draw it through the ShapeApi inside ChartAPIImpl.
 */
package com.zoho.shapes.chart

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import Show.Fields
import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType
import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChartAPITest {

    private val chartAPI = ChartAPIFactory.getChartAPI(RuntimeEnvironment.getApplication())
    private val entries = mutableListOf(Entry("North", 30), Entry("South", 70), Entry("East", 50))
    /**
     * The colour of the first series, which is also the first pie slice.
     */
    private val firstSeriesColour = 0x4472C4

    private companion object {
        /** The legend's key has the series colour too; runs no longer than it are the key. */
        const val LEGEND_KEY = 20
    }

    /**
     * The size comes from the chart's own layoutParams, for example 785 wide for the column chart,
     * and is used as exact measure specs.
     */
    private fun render(view: View): Bitmap {
        val params = view.layoutParams
        view.measure(View.MeasureSpec.makeMeasureSpec(params.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(params.height, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, params.width, params.height)
        return Bitmap.createBitmap(params.width, params.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    /**
     * Compares with alpha masked off; the infix and binds tighter than ==.
     */
    private fun Bitmap.isColour(x: Int, y: Int, rgb: Int) = getPixel(x, y) and 0xFFFFFF == rgb

    /**
     * Counts every pixel of the colour in the whole bitmap, which serves as the area of a pie
     * slice.
     */
    private fun Bitmap.count(rgb: Int): Int =
        (0 until width).sumOf { x -> (0 until height).count { y -> isColour(x, y, rgb) } }

    /** Lengths of the runs of the colour along one axis, longest cross-section of each run. */
    private fun Bitmap.bars(rgb: Int, vertical: Boolean): List<Int> {
        val outer = if (vertical) width else height
        val inner = if (vertical) height else width
        // Vertical mode counts matching pixels down each x column, giving a column's height;
        // horizontal mode counts across each y row, giving a bar's length.
        val sizes = (0 until outer).map { o -> (0 until inner).count { i -> if (vertical) isColour(o, i, rgb) else isColour(i, o, rgb) } }
        val bars = mutableListOf<Int>()
        var current = 0
        // Consecutive non-zero sizes form one run, recorded as its largest size, and the appended
        // 0 closes a run that reaches the last line. For example, sizes [0, 5, 7, 6, 0, 3] give
        // [7, 3].
        for (size in sizes + 0) {
            if (size > 0) current = maxOf(current, size) else if (current > 0) { bars.add(current); current = 0 }
        }
        return bars
    }

    @Test
    fun columnChartDrawsOneColumnPerEntryInProportionToItsValue() {
        val chart = chartAPI.columnChart(entries, "Sales")
        // The width that render uses comes from these params.
        assertEquals(785, chart.layoutParams.width)
        val columns = render(chart).bars(firstSeriesColour, vertical = true).filter { it > LEGEND_KEY }
        assertEquals(3, columns.size)
        // Column heights keep the value ratios, here 30 : 70, within 0.05.
        assertEquals(30f / 70f, columns[0].toFloat() / columns[1], 0.05f)
        assertEquals(50f / 70f, columns[2].toFloat() / columns[1], 0.05f)
    }

    @Test
    fun valueAxisMinorGridDrawsALinePerMinorUnit() {
        val chart = chartAPI.columnChart(entries, "Sales")
        chart.setYAxisMinorGridLinesVisibility(true)
        chart.setYAxisMinorGirdLineColor(0xFFFF0000.toInt())
        // A red 3 px line, so each minor grid line shows as a non-empty run in the row scan.
        chart.setYAxisMinorGridLineWidth(3f)
        // the value axis runs from 0 to 80 in units of 20
        assertEquals(5, render(chart).bars(0xFF0000, vertical = false).size)
    }

    @Test
    fun columnChartWithASeriesNameWiderThanTheChartStillDrawsItsColumns() {
        // A series name far wider than the 785 px chart.
        val name = "Sales of the northern, southern and eastern regions in thousands of euros, after returns and before tax, as the regional offices reported them"
        val columns = render(chartAPI.columnChart(entries, name)).bars(firstSeriesColour, vertical = true).filter { it > LEGEND_KEY }
        assertEquals(3, columns.size)
    }

    @Test
    fun barChartDrawsOneHorizontalBarPerEntry() {
        val bars = render(chartAPI.barChart(entries, "Sales")).bars(firstSeriesColour, vertical = false).filter { it > LEGEND_KEY }
        assertEquals(3, bars.size)
        // The longest bar over the shortest should be about South over North, 70 / 30, within
        // 0.15.
        assertEquals(70f / 30f, bars.max().toFloat() / bars.min(), 0.15f)
    }

    @Test
    fun barChartWithASeriesOfMorePointsThanTheFirstStillDrawsTheSeriesAfterIt() {
        val frame = AxisChartGraphicFrame(entries, "Sales", AxisChartGraphicFrame.ChartType.BAR).getGraphicFrame()
        val details = frame.objBuilder.chartBuilder.objBuilder.plotAreaBuilder.getChartBuilder(0).barBuilder.detailsBuilder
        val first = details.getSeries(0)
        // Adds a copy of series 0 with an extra point of 40 and then an unchanged copy, so the
        // second of the three series has more points than the first.
        details.addSeries(first.toBuilder().apply { detailsBuilder.valBuilder.numRefBuilder.numCacheBuilder.addN(40) }).addSeries(first)
        val shape = ShapeObject.newBuilder().setType(ShapeNodeType.GRAPHICFRAME).setGraphicframe(frame).build()
        // The cast reaches the ShapeApi inside ChartAPIImpl, which draws the edited frame.
        val bitmap = render((chartAPI as ChartAPIImpl).shapeApi.getShapeView(shape)!!)
        // the third series, in the style's third colour
        assertEquals(3, bitmap.bars(0xA5A5A5, vertical = false).filter { it > LEGEND_KEY }.size)
    }

    @Test
    fun lineChartDrawsALineThroughThePoints() {
        val bitmap = render(chartAPI.lineChart(entries, "Sales"))
        // The x columns that hold any pixel of the line; more than 300 of them means the line
        // spans a wide part of the chart.
        val xs = (0 until bitmap.width).filter { x -> (0 until bitmap.height).any { y -> bitmap.isColour(x, y, firstSeriesColour) } }
        assertTrue(xs.size > 300)
        // The topmost y of the colour in column x; a smaller y means a higher point.
        val highest = { x: Int -> (0 until bitmap.height).first { y -> bitmap.isColour(x, y, firstSeriesColour) } }
        // South (70) is the highest point, so the line rises from the first point and falls to the last.
        val middle = (xs.first() + xs.last()) / 2
        assertTrue(highest(middle) < highest(xs.first()))
        assertTrue(highest(middle) < highest(xs.last()))
    }

    @Test
    fun bubbleChartWithNamedCategoriesDrawsABubblePerEntry() {
        val frame = AxisChartGraphicFrame(entries, "Sales", AxisChartGraphicFrame.ChartType.LINE).getGraphicFrame()
        val plotArea = frame.objBuilder.chartBuilder.objBuilder.plotAreaBuilder
        // The line series' details gain bubble sizes of 1 for each of the three points, and then
        // move into a new BUBBLE chart that replaces the line chart.
        val series = plotArea.getChart(0).line.details.getSeries(0).details.toBuilder()
        series.bubbleSizeBuilder.numRefBuilder.numCacheBuilder.addAllN(listOf(1, 1, 1))
        plotArea.setChart(0, plotArea.getChart(0).toBuilder().clearLine().setType(Fields.ChartField.ChartType.BUBBLE)
            .apply { bubbleBuilder.detailsBuilder.addSeriesBuilder().details = series.build() })
        // both axes of a bubble chart are value axes
        plotArea.setAxis(0, plotArea.getAxis(1).toBuilder().apply { valueBuilder.detailsBuilder.axPos = Fields.ChartField.PositionElement.B })
        val shape = ShapeObject.newBuilder().setType(ShapeNodeType.GRAPHICFRAME).setGraphicframe(frame).build()
        val bitmap = render((chartAPI as ChartAPIImpl).shapeApi.getShapeView(shape)!!)
        // Three bubbles of equal size show as three separate runs across x.
        assertEquals(3, bitmap.bars(firstSeriesColour, vertical = true).filter { it > LEGEND_KEY }.size)
    }

    @Test
    fun pieChartGivesEachEntryASliceOfItsShare() {
        val bitmap = render(chartAPI.pieChart(entries, "Sales"))
        // The three series colours in entry order, each measured by its pixel area.
        val slices = listOf(0x4472C4, 0xED7D31, 0xA5A5A5).map { bitmap.count(it).toFloat() }
        val total = slices.sum()
        // Each slice's share of the total pixel area should match its value over 150, within 0.03.
        assertEquals(30f / 150f, slices[0] / total, 0.03f)
        assertEquals(70f / 150f, slices[1] / total, 0.03f)
        assertEquals(50f / 150f, slices[2] / total, 0.03f)
    }
}
