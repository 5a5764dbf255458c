/*
 * Menu entry with fixed title and id, compared by identity, not fields.
 */
package com.zoho.writer.zeditor.model

class ZWMenuItem(val title: String, val id: Int) {
    var extras: String? = null
}
