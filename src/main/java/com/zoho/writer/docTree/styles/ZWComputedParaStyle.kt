/*
 * Holds a paragraph's computed style as a kotlinx-serializable value that bundles text, list, link
 * and paragraph-type settings under the type "paragraph".
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.docTree.styles.bodyFormat.Info
import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
class ZWComputedParaStyle @JvmOverloads constructor(
    var textFormat: ZWTextStyle? = null,
    var ls_data: ZWListStyleData? = null,
    var link: Link? = null,
    var ps_type: String? = null,
    // Always written, even when it holds the default value
    @EncodeDefault
    override val type: String="paragraph",
    var info: Info = Info(),
    var ts: ZWTextStyle = ZWTextStyle()
): PStyle(), ZWStyle {
    /**
     * Fixed at null, so this style carries no TCAction list.
     */
    override val tc: ZWArrayList<TCAction>? = null
}
