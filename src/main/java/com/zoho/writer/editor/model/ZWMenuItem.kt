/*
 * Menu entry with a title and numeric id, plus optional mutable extras.
 */
package com.zoho.writer.editor.model

class ZWMenuItem(val title : String, val id : Int) {
    var extras : String? = null
}
