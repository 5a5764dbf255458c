/*
 * Serializable style for a widget floating object: height and width with units defaulting to "px",
 * source strings, and optional thumbnail and render settings.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
class ZWWidgetStyle @JvmOverloads constructor(
    override var ht: Double,
    @EncodeDefault override var ht_un: String = "px",
    override var wid: Double,
    @EncodeDefault override var wid_un: String = "px",
    val widgetSrc: String,
    val src: String,
    val thumbnail: Boolean = false,
    val renderType: String? = null

    ) : ZWFloatObjStyle() {
    /**
     * Fixed at "widget" outside the constructor; EncodeDefault writes it even though it equals its
     * default.
     */
    @EncodeDefault
    val subType: String = "widget"
    /**
     * fid and id start null and are assigned after construction.
     */
    override var fid: String? = null
    override var id: String? = null
}
