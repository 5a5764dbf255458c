/*
 * Serializable holder for optional text, section, paragraph and image styles; each starts as null,
 * so a style missing from decoded input stays null.
 */
package com.zoho.writer

import com.zoho.writer.docTree.styles.ZWFloatObjStyle
import com.zoho.writer.docTree.styles.ZWParaStyle
import com.zoho.writer.docTree.styles.ZWSectionStyle
import com.zoho.writer.docTree.styles.ZWTextStyle
import kotlinx.serialization.Serializable

@Serializable
class ZWOpStyle {
    var text: ZWTextStyle? = null
    var section: ZWSectionStyle? = null
    var paragraph: ZWParaStyle? = null
    var image: ZWFloatObjStyle? = null
}
