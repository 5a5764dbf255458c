/*
 * Mutable, serializable formatting for a table cell: four paddings, width, height, vertical
 * alignment, background colour and borders, all null until set. Plain setters overwrite their
 * single property.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
open class ZWCommonCellStyle @JvmOverloads constructor(
		var pt:String? = null,
		var pr:String? = null,
		var borders: ZWBorders? = null,
		var pl:String? = null,
		var pb:String? = null,
		var wid:String? = null,
		var ht:String? = null,
		var va: VerticalAlign? = null,
		var bgc:String? = null
) {
	fun setTopPadding(value: String) {
		pt = value
	}

	/**
	 * Each side setter creates a ZWBorders when none exists and then sets one side, so successive
	 * calls build up one shared borders object.
	 */
	fun setBorderLeft(value: ZWBorderValue) {
		if(borders == null) {
			borders = ZWBorders()
		}
		borders?.setLeft(value)
	}

	fun setBorderRight(value: ZWBorderValue) {
		if(borders != null) {
			borders?.setRight(value)
		} else {
			val borders = ZWBorders()
			borders.setRight(value)
			this.borders = borders
		}
	}

	fun setBorderTop(value: ZWBorderValue) {
		if(borders != null) {
			borders?.setTop(value)
		} else {
			val borders = ZWBorders()
			borders.setTop(value)
			this.borders = borders
		}
	}

	fun setBorderBottom(value: ZWBorderValue) {
		if(borders != null) {
			borders?.setBottom(value)
		} else {
			val borders = ZWBorders()
			borders.setBottom(value)
			this.borders = borders
		}
	}

	fun setRightPadding(value: String) {
		pr = value
	}

	fun setLeftPadding(value: String) {
		pl = value
	}

	fun setBottomPadding(value: String) {
		pb = value
	}

	fun setWidth(value: String) {
		wid = value
	}

	fun setHeight(value: String) {
		ht = value
	}

	fun setBackgroundColor(rgbColor: String) {
		bgc = rgbColor
	}

	/**
	 * Replaces the whole borders object, so any sides set earlier through the side setters are
	 * dropped.
	 */
	fun setBorder(borders: ZWBorders) {
		this.borders = borders
	}

	fun setVerticalAlign(zwTableVerticalAlign: VerticalAlign) {
		va = zwTableVerticalAlign
	}
}
