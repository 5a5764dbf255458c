/*
 * Holds one paragraph's formatting as a serializable data class whose defaults fill any field a
 * decoded payload omits; visible reads and writes the same flag as isVisible.
 */
package com.zoho.writer.editor.copypaste

import kotlinx.serialization.Serializable

@Serializable
data class ZWParaComputedFormat(
    var isBlockLevel: Boolean = true,
    var ts: ZWTextFormat = ZWTextFormat(),
    var listData: ZWListData? = ZWListData(),
    var borders: ZWBorders? = null,
    var tapLink: String? = null,
    var isVisible: Boolean = false,
    var code: String? = null,
    var al: Int? = null,
    var dir: String = "ltr",
    var ls: Double = 1.2,
    var lineRule: String? = null,
    var bgc: String? = null,
    var ml: String? = "0px",
    var mr: String? = "0px",
    var sa: String? = "0px",
    var sb: String? = "0px",
    var ti: String? = null,
    var pl: String? = null,
    var tps: String? = null,
    var hd: String? = null
) {
    /**
     * The paste parsers set isVisible under this name.
     */
    var visible: Boolean
        get() = isVisible
        /**
         * Renamed on the JVM because this setter and isVisible's setter would both compile to
         * setVisible and clash; visible has no backing field, so it is not serialized.
         */
        @JvmName("setVisibleAlias") set(value) { isVisible = value }
}
