/*
 * Holds a serializable paragraph style made of optional text formatting, list data, a link and a
 * paragraph kind, plus a required info value, with the type key fixed to "paragraph" by default;
 * the secondary constructors fill subsets of these, and toListParagraphStyle turns an existing
 * instance into a list paragraph in place.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.docTree.styles.bodyFormat.Info
import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class ZWDefaultParaStyle (
    var textFormat: ZWDefaultTextStyle? = null,
    var ls_data: ZWListStyleData? = null,
    var link:Link? = null,
    var ps_type: String? = null,
    // always serialized, even when it holds the default value
    @EncodeDefault
    override val type: String = "paragraph",
    var info: Info
): PStyle(), ZWStyle{

    /**
     * Not a constructor parameter, so every instance reports null here.
     */
    override val tc: ZWArrayList<TCAction>? = null

    /**
     * Each secondary constructor leaves any field it doesn't take at null, except type, which
     * stays "paragraph".
     */
    constructor(style: ZWDefaultTextStyle?, list: ZWListStyleData?, link: Link?, info: Info) : this(textFormat = style, ls_data=list, link= link, info = info)
    constructor(style: ZWDefaultTextStyle?, info: Info) : this(textFormat = style,  info = info)
    constructor(info: Info) : this(textFormat = null, info = info)
    constructor(style: ZWDefaultTextStyle?, list: ZWListStyleData?, info: Info) : this(textFormat = style, ls_data=list, info = info)
    constructor(style: ZWDefaultTextStyle?, list: ZWListStyleData?, link:Link?, ps_type: String?, info: Info) : this(textFormat = style, ls_data = list, link = link, ps_type = ps_type, info = info)

    /**
     * Sets the list data and marks ps_type as "list" in one call, so the two stay consistent; type
     * is left as "paragraph".
     */
    fun toListParagraphStyle(zwListStyleData: ZWListStyleData)
    {
            this.ls_data = zwListStyleData
            this.ps_type="list"
    }
}
