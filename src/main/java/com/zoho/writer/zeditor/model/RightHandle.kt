package com.zoho.writer.zeditor.model

/**
 * RightHandle holds the properties of the right selection cursor
 */
data class RightHandle(val x: Float, val y: Float, var isEnabled: Boolean)
