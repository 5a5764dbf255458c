/*
 * Immutable bundle of connection identifiers plus an untyped Hashtable of additional information.
 */
package com.zoho.writer.zeditor.model

import java.util.Hashtable

data class WmsConnectionData(
    val wmsID: String,
    val orgID: String,
    val rsID: String,
    val sessionID: String,
    val xa: String,
    val addInfo: Hashtable<*, *>
)
