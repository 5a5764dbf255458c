/*
 * Adds name, field kind, field info and fill flags to field styles.
 */
package com.zoho.writer.docTree.styles

interface ZWCommonFillableFieldStyle: ZWCommonFieldStyle {
	val name: String
	val fillableFieldType: ZWFillableFieldType
	val zwFillableFieldInfo: ZWCommonFieldInfo
	var mandatory: Boolean?
	var disabled: Boolean?
	var helpText: String?

	fun setMandatoryToFill(value: Boolean) {
		// Turning either flag on forces the other off, so these setters never leave mandatory and
		// disabled both true.
		if (value) {
			mandatory = true
			disabled = false
		} else {
			mandatory = false
		}
	}

	fun setReadOnly(value: Boolean) {
		if (value) {
			disabled = true
			mandatory = false
		} else {
			disabled = false
		}
	}
}
