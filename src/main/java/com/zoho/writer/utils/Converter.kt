/*
 * Scales a point value to pixels at 92 per 72, so 72.0 gives 92.0.
 */
package com.zoho.writer.utils

fun Double.pointToPixel(): Double = this / 72 * 92
