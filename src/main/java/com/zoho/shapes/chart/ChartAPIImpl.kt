/*
 * Renders simple charts by wrapping the entries in a graphic-frame proto inside a GRAPHICFRAME
 * ShapeObject and letting a ShapeApi build the view. Line, bar and column charts share the axis
 * frame builder, while pie charts use their own. The backing network object loads images through
 * Picasso, and its feed requests do nothing.
 */
package com.zoho.shapes.chart

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.zoho.shapes.ShapeApi
import com.zoho.shapes.ShapeApiImpl
import com.zoho.shapes.ShapeNetworkRequestApi
import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType
import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import com.zoho.shapes.view.ChartView
import com.zoho.shapes.view.TwitterRequestCallback

class ChartAPIImpl constructor(context: Context) : ChartAPI {

    /**
     * Internal and mutable, so code in the same module can swap in another view factory after
     * construction.
     */
    internal var shapeApi: ShapeApi = ShapeApiImpl(context, object : ShapeNetworkRequestApi {
        override fun requestExternalImage(url: String, responseInterface: Target): Bitmap {
            // Picasso's into() must run on the main thread, so the load is posted there. The image
            // reaches the caller later through the Target, skipping the memory cache.
            Handler(Looper.getMainLooper()).post {
                Picasso.get().load(url).memoryPolicy(MemoryPolicy.NO_CACHE).into(responseInterface)
            }
            // Returned at once as a 1x1 placeholder, because the real bitmap only arrives
            // asynchronously through the Target.
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        override fun requestInternalImage(url: String, responseInterface: Target): Bitmap {
            Handler(Looper.getMainLooper()).post{
                Picasso.get().load(url).memoryPolicy(MemoryPolicy.NO_CACHE).into(responseInterface)
            }
            return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }

        // Both feed requests are empty, so the given TwitterRequestCallback is never called.
        override fun requestLiveFeeds(zuid: String, keyword: String, twitterResponseCallback: TwitterRequestCallback) {
        }

        override fun requestMarkedFeeds(zuid: String, twitterIdsAsString: String, twitterResponseCallback: TwitterRequestCallback) {
        }
    })

    override fun lineChart(entries: MutableList<Entry>, seriesName: String): ChartView {
        val graphicFrame = AxisChartGraphicFrame(entries, seriesName, AxisChartGraphicFrame.ChartType.LINE).getGraphicFrame()
        val shapeObject = ShapeObject.newBuilder().setType(ShapeNodeType.GRAPHICFRAME).setGraphicframe(graphicFrame).build()
        // The cast throws if getShapeView returns null or a view that is not a ChartView. The
        // default no-op network callback is used here.
        return shapeApi.getShapeView(shapeObject) as ChartView
    }

    override fun barChart(entries: MutableList<Entry>, seriesName: String): ChartView {
        val graphicFrame = AxisChartGraphicFrame(entries, seriesName, AxisChartGraphicFrame.ChartType.BAR).getGraphicFrame()
        val shapeObject = ShapeObject.newBuilder().setType(ShapeNodeType.GRAPHICFRAME).setGraphicframe(graphicFrame).build()
        return shapeApi.getShapeView(shapeObject) as ChartView
    }

    override fun columnChart(entries: MutableList<Entry>, seriesName: String): ChartView {
        val graphicFrame = AxisChartGraphicFrame(entries, seriesName, AxisChartGraphicFrame.ChartType.COLUMN).getGraphicFrame()
        val shapeObject = ShapeObject.newBuilder().setType(ShapeNodeType.GRAPHICFRAME).setGraphicframe(graphicFrame).build()
        return shapeApi.getShapeView(shapeObject) as ChartView
    }

    override fun pieChart(entries: MutableList<Entry>, seriesName: String): ChartView {
        // Pie charts use a separate frame builder that takes no chart type.
        val graphicFrame = PieChartGraphicFrame(entries, seriesName).getGraphicFrame()
        val shapeObject = ShapeObject.newBuilder().setType(ShapeNodeType.GRAPHICFRAME).setGraphicframe(graphicFrame).build()
        return shapeApi.getShapeView(shapeObject) as ChartView
    }

}
