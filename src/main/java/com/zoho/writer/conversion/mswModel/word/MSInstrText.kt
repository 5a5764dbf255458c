/*
 * Holds the raw text of a w:instrText field instruction and reads the field's kind and link target
 * from its leading word or switches.
 */
package com.zoho.writer.conversion.mswModel.word

import com.zoho.writer.docTree.styles.ZWLinkType
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
@XmlSerialName("instrText",prefix = "w",namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main")
data class MSInstrText (
    @XmlValue(true)
    val value:String? = null
):MSRunChildNode
{
    // Splitting on single spaces means repeated spaces yield empty entries, and a null value gives
    // null.
    fun getWords() : List<String>? {
        return value?.trim()?.split(" ")
    }
    fun getLinkType(): ZWLinkType {
        return if (value != null){
            // A "\l" switch marks a bookmark target; any other text, including null, counts as a
            // url.
            if (value.contains("\\l")){
                ZWLinkType.bookmark
            } else {
                ZWLinkType.url
            }
        } else {
            ZWLinkType.url
        }
    }

    fun getTypeName() : String? {
        return getWords()?.first()
    }

    // split always returns at least one element, so first() never throws; blank text yields an
    // empty first word.
    fun getMSFieldType(): MSFieldsType? = value?.trim()?.split(" ")?.first()?.let { it.getMSFieldType() }

}
