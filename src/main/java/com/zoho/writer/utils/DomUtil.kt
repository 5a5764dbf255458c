/*
 * Declares a border-style helper that takes a ZWBorders and returns nothing.
 */
package com.zoho.writer.utils

import com.zoho.writer.docTree.styles.ZWBorders

object DomUtil {
    fun getBorderStyles(borders: ZWBorders){
    }
}
