/*
 * Serializable style record for a named range, holding its name, zuid, optional tc actions and
 * optional info, with an id that defaults to a random 12-character string.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.styles.TCAction
import com.zoho.writer.docTree.styles.ZWCommonFieldStyle
import com.zoho.writer.ds.ZWArrayList
import com.zoho.writer.utils.Utils
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * Only info is a var, so range details can be attached after construction while the other values
 * stay fixed.
 */
@Serializable
class ZWNameRangeStyle(val name : String, val zuid : String, override val id: String = Utils.getRandomString(12), override val tc: ZWArrayList<TCAction>? = null, var info : NamedRangeInfo? = null) : ZWCommonFieldStyle {
    // Always written, even though it equals the default
    @OptIn(ExperimentalSerializationApi::class)
    @EncodeDefault
    override val type: String = "namedrange"
}
