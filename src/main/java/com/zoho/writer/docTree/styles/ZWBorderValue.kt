/*
 * Holds a border's color, width, spacing and style as strings for kotlinx serialization, with
 * width using a custom serializer, and offers two preset borders.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWBorderValue(var color: String? = null, @Serializable(ZWBorderTypeSerializer:: class) var width: String? = null,
                         var space: String? = null, var type: String? = null
) {
    fun setBorderType(type: String) {
        this.type = type
    }

    companion object {
        /**
         * A getter, so each read returns a new instance rather than a shared one.
         */
        val defaultBorder: ZWBorderValue
            get() = ZWBorderValue("rgb(0,0,0)", "1px", "0px", "solid")

        val transparentBorder: ZWBorderValue = ZWBorderValue("rgb(0,0,0)", "0px", "0px", "solid")

    }
}
