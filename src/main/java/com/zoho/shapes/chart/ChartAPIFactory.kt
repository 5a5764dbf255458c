/*
 * Hands out ChartAPI instances, creating a new ChartAPIImpl on every call.
 */
package com.zoho.shapes.chart

import android.content.Context

object ChartAPIFactory {

    fun getChartAPI(context: Context): ChartAPI {
        return ChartAPIImpl(context)
    }

}
