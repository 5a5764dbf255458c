package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * JvmOverloads gives Java callers constructors omitting trailing arguments; unset ones keep these
 * defaults.
 */
@Serializable
public open class ZWParaStyle @JvmOverloads constructor(
    public var ts: ZWTextStyle? = null,
    // Always written, even when it still holds the default value
    @EncodeDefault
    public override val type: String = "paragraph",
    public override var tc: ZWArrayList<TCAction>? = null
) : PStyle(), ZWStyle
