/*
 * Holds float x and y coordinates plus an isEnabled flag that stays mutable.
 */
package com.zoho.writer.zeditor.model

data class LeftHandle(
		val x: Float,
		val y: Float,
		var isEnabled: Boolean
)
