/*
 * Configures a lenient Json that ignores unknown keys and picks subtypes by "type".
 */
package com.zoho.writer.editor

import kotlinx.serialization.json.JsonBuilder

internal val ZwParaJsonConfig: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
    classDiscriminator = "type"
    serializersModule = EditorViewManager.module
    isLenient = true
}
