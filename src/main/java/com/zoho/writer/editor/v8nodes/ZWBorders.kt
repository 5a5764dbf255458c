package com.zoho.writer.editor.v8nodes

import kotlinx.serialization.json.Json

/** Reads the borders the engine lays out for a cell or box (lists of ZWLineBorder). */
object ZWBorders {
    val brJSon = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }
}
