/*
 * Holds one chart data point, made of a category label and its integer value.
 */
package com.zoho.shapes.chart

class Entry(var category: String, var dataPoint: Int)
