/*
 * Requires every field style to expose an id and a type.
 */
package com.zoho.writer.docTree.styles

interface ZWCommonFieldStyle: ZWStyle {
	val id: String
	override val type: String
}
