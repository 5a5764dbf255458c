package com.zoho.writer.docTree.styles

/**
 * Has no members. It only types zwFillableFieldInfo across the different field kinds.
 */
interface ZWCommonFieldInfo {
	// Marker interface
}
