/*
 * Abstract serializable style for a floating object, covering size and units, wrap, borders,
 * position, rotation, opacity, margins, watermark and geometry. Subclasses provide the id, fid,
 * size and unit storage, which the setters here write into. The optional fields stay null until a
 * setter or deserialization fills them.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@OptIn(ExperimentalSerializationApi::class)
abstract class ZWFloatObjStyle : ZWStyle {
    abstract val id: String?
    abstract val fid: String?
    abstract var ht: Double
    abstract var wid: Double
    abstract var wid_un: String
    abstract var ht_un: String
    var wrapType: ZWWrapType? = null
    var borders: ZWBorders? = null
    open var positionV: ZWPositionV? = null
    open var positionH: ZWPositionH? = null
    var op: Int? = null
    var rotation:Int? = null
    var rot_ht: Double? = null
    var rot_width: Double? = null
    var mr: String? = null
    var ml: String? = null
    var mt: String? = null
    var mb: String? = null
    var wm_info: WatermarkInfo? = null
    var geo_transformation: GeoTransformation? = null
    var render_type: String? = null
    /**
     * Transient keeps this flag out of serialized output, so it exists only in memory and is null
     * after decoding.
     */
    @Transient
    var isMarginAdded: Boolean? = null
    /**
     * EncodeDefault writes "image" to output even when it is unchanged from the default.
     */
    @EncodeDefault
    override var type: String = "image"
    override var tc: ZWArrayList<TCAction>? = null
    /**
     * The value and its unit are set together so a width is never paired with a stale unit.
     */
    fun setWidth(width: Double, unit: String) {
        this.wid = width
        this.wid_un = unit
    }

    fun setHeight(height: Double, unit: String) {
        this.ht = height
        this.ht_un = unit
    }

    fun setRotate(degree: Int) {
        rotation = degree
    }

    fun setRotateHeight(height: Double) {
        rot_ht = height
    }

    fun setRotateWidth(width: Double) {
        rot_width = width
    }

    fun setOpacity(percentage: Int) {
        op = percentage
    }

    fun setMarginRight(value: String) {
        mr = value
    }

    fun setMarginLeft(value: String) {
        ml = value
    }

    fun setMarginTop(value: String) {
        mt = value
    }

    fun setMarginBottom(value: String) {
        mb = value
    }

    fun setZWWrapType(value: ZWWrapType) {
        wrapType = value
    }

    /**
     * Only the units change, not the numbers, so wid 2.0 in "in" becomes 2.0 in "cm".
     */
    fun setUnit(unit: String) {
        ht_un = unit
        wid_un = unit
    }
}
