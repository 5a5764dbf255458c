/*
 * Immutable bundle of connection identifiers plus extra info, compared by value.
 */
package com.zoho.writer.editor.wms

import java.util.Hashtable

data class WmsConnectionData(val wmsID: String, val orgID: String, val rsID: String, val sessionID: String,
                             val xa: String, val addInfo: Hashtable<*, *>)
