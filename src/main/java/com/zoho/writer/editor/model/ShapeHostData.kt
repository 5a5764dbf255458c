/*
 * Serializable host and resource id pair that can also be written as org.json.
 */
package com.zoho.writer.editor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
data class ShapeHostData(

    @SerialName("host")
    val host: String,

    @SerialName("resourceId")
    val resourceId: String
) {
    /**
     * Builds a new object on each call; the qualified this reads the data class fields, not the
     * apply receiver.
     */
    fun toJSON() = JSONObject().apply {
        put("host", this@ShapeHostData.host)
        put("resourceId", this@ShapeHostData.resourceId)
    }
}
