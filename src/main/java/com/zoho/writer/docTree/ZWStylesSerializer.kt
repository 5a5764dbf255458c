/*
 * Chooses, for each style object in a document's JSON, which concrete ZWStyle subclass decodes it,
 * working only from the keys of the already-parsed object. The top-level "type" string selects a
 * family of styles. Within a family, the styles are refined in one of two ways. Some use sub keys
 * such as "st", "subType", "cls", "ffType" or "ftype". Others use the mere presence of keys such
 * as "ffInfo", "mminfo", "sfInfo" or "shapeData". An unmatched type value falls back to
 * UnHandledStyle, while an unmatched sub value inside a known family falls back to that family's
 * general style.
 */
package com.zoho.writer.docTree

import com.zoho.writer.docTree.nodes.ZWAutoFieldEndStyle
import com.zoho.writer.docTree.nodes.ZWEndFootNoteStyle
import com.zoho.writer.docTree.nodes.ZWEndNoteSectionStyle
import com.zoho.writer.docTree.nodes.ZWFootNoteSectionStyle
import com.zoho.writer.docTree.nodes.ZWTabStyle
import com.zoho.writer.docTree.nodes.ZWTextBoxFieldStyle
import com.zoho.writer.docTree.nodes.ZWTextBoxSectionStyle
import com.zoho.writer.docTree.styles.UnHandledStyle
import com.zoho.writer.docTree.styles.ZWAuthorNameAutoFieldStyle
import com.zoho.writer.docTree.styles.ZWAutoDocNameStyle
import com.zoho.writer.docTree.styles.ZWAutoDocVerisonStyle
import com.zoho.writer.docTree.styles.ZWAutoFieldDateStyle
import com.zoho.writer.docTree.styles.ZWAutoFieldEmailStyle
import com.zoho.writer.docTree.styles.ZWAutoFieldFirstNameStyle
import com.zoho.writer.docTree.styles.ZWAutoFieldFormulaStyle
import com.zoho.writer.docTree.styles.ZWAutoFieldLastNameStyle
import com.zoho.writer.docTree.styles.ZWAutoFieldPageNoCountStyle
import com.zoho.writer.docTree.styles.ZWAutoFieldPageNoStyle
import com.zoho.writer.docTree.styles.ZWAutoFieldPageRefStyle
import com.zoho.writer.docTree.styles.ZWBookmarkStyle
import com.zoho.writer.docTree.styles.ZWBreakStyle
import com.zoho.writer.docTree.styles.ZWCellStyle
import com.zoho.writer.docTree.styles.ZWCheckBoxFieldStyle
import com.zoho.writer.docTree.styles.ZWContentSectionStyle
import com.zoho.writer.docTree.styles.ZWCurrencyFillableFieldStyle
import com.zoho.writer.docTree.styles.ZWDropdownFieldStyle
import com.zoho.writer.docTree.styles.ZWDummyShapeStyle
import com.zoho.writer.docTree.styles.ZWFieldStyle
import com.zoho.writer.docTree.styles.ZWFieldStyleWithType
import com.zoho.writer.docTree.styles.ZWFieldTextStyle
import com.zoho.writer.docTree.styles.ZWFillableFieldStyle
import com.zoho.writer.docTree.styles.ZWFooterSectionStyle
import com.zoho.writer.docTree.styles.ZWHeaderSectionStyle
import com.zoho.writer.docTree.styles.ZWHorizontalRuleStyle
import com.zoho.writer.docTree.styles.ZWImageFieldStyle
import com.zoho.writer.docTree.styles.ZWImageStyle
import com.zoho.writer.docTree.styles.ZWLineBreakStyle
import com.zoho.writer.docTree.styles.ZWLinkEndStyle
import com.zoho.writer.docTree.styles.ZWLinkStyle
import com.zoho.writer.docTree.styles.ZWLinkTextStyle
import com.zoho.writer.docTree.styles.ZWListParaStyle
import com.zoho.writer.docTree.styles.ZWMMImageFieldStyle
import com.zoho.writer.docTree.styles.ZWMergeTextFieldStyle
import com.zoho.writer.docTree.styles.ZWNumberFillableFieldStyle
import com.zoho.writer.docTree.styles.ZWParaStyle
import com.zoho.writer.docTree.styles.ZWPlaceHolderStyle
import com.zoho.writer.docTree.styles.ZWRadioButtonFieldStyle
import com.zoho.writer.docTree.styles.ZWRowStyle
import com.zoho.writer.docTree.styles.ZWShapeStyle
import com.zoho.writer.docTree.styles.ZWSignerFieldCharStyle
import com.zoho.writer.docTree.styles.ZWSignerFieldImageCharStyle
import com.zoho.writer.docTree.styles.ZWStyle
import com.zoho.writer.docTree.styles.ZWTableEndStyle
import com.zoho.writer.docTree.styles.ZWTableStyle
import com.zoho.writer.docTree.styles.ZWTextBoxStyle
import com.zoho.writer.docTree.styles.ZWTextStyle
import com.zoho.writer.docTree.styles.ZWTocEndStyle
import com.zoho.writer.docTree.styles.ZWTocStartStyle
import com.zoho.writer.docTree.styles.ZWUnknownTypeFieldStyle

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

// Picks the concrete style serializer from the "type" key and its sub keys.
object ZWStylesSerializer :
    JsonContentPolymorphicSerializer<ZWStyle>(ZWStyle::class) {
    /**
     * Called by the kotlinx JSON decoder with the raw element of one style; the returned
     * serializer then decodes that same element, so looking at keys here consumes nothing.
     */
    override fun selectDeserializer(element: JsonElement): KSerializer<out ZWStyle> {
        // Throws if the style is not a JSON object, such as an array or a bare string, so every
        // style entry must be an object.
        val json = element.jsonObject
        // A missing "type" yields null and reaches the UnHandledStyle branch, but a "type" that is
        // an object or array makes jsonPrimitive throw instead of falling back.
        val type = json["type"]?.jsonPrimitive?.content
        // Type strings are matched exactly and case-sensitively, so "mergeField" must keep its
        // capital F while the other family names are lowercase.
        return when (type) {
            "section" -> {
                // A missing "st", or any value not listed, is treated as an ordinary content
                // section.
                when (json["st"]?.jsonPrimitive?.content) {
                    "footer" -> ZWFooterSectionStyle.serializer()
                    "header" -> ZWHeaderSectionStyle.serializer()
                    "endnote" -> ZWEndNoteSectionStyle.serializer()
                    "footnote" -> ZWFootNoteSectionStyle.serializer()
                    "textbox" -> ZWTextBoxSectionStyle.serializer()
                    else -> ZWContentSectionStyle.serializer()
                }
            }
            "toc" -> ZWTocStartStyle.serializer()
            "tocend" -> ZWTocEndStyle.serializer()
            "paragraph" -> {
                // Only the exact value "list" selects the list paragraph style; a missing or
                // different ps_type gives a plain paragraph.
                when (json["ps_type"]?.jsonPrimitive?.content) {
                    "list" -> {
                        ZWListParaStyle.serializer()
                    }
                    else -> {
                        ZWParaStyle.serializer()
                    }
                }
            }
            "image" -> {
                // containsKey is true even when subType is JSON null, whose content is the text
                // "null"; that takes the else branch below, so such an image never gets the ffInfo
                // or sfInfo checks made for images without subType.
                if (json.containsKey("subType")) {
                    val subType = json["subType"]?.jsonPrimitive?.content
                    when(subType){
                        "textbox" -> {
                            // For a textbox, the presence of ffInfo alone decides between the
                            // fillable-field textbox and a plain textbox; its value is not
                            // inspected.
                            if(json.containsKey("ffInfo")) {
                                ZWTextBoxFieldStyle.serializer()
                            } else{
                                ZWTextBoxStyle.serializer()
                            }
                        }
                        else -> {
                            // mminfo is checked before shapeData, so an object carrying both
                            // decodes as an MM image field; a shape under any subType maps to the
                            // dummy shape style rather than ZWShapeStyle.
                            if (json.containsKey("mminfo")) {
                                ZWMMImageFieldStyle.serializer()
                            } else if (json.containsKey("shapeData")) {
                                ZWDummyShapeStyle.serializer()
                            } else {
                                try {
                                    ZWImageStyle.serializer()
                                } catch (e: Exception) {
                                    ZWImageStyle.serializer()
                                }
                            }
                        }
                    }

                } else {
                    // Order decides ties: ffInfo wins over mminfo, mminfo over sfInfo and sfInfo
                    // over shapeData, so an image with both ffInfo and shapeData decodes as an
                    // image field.
                    if (json.containsKey("ffInfo")) {
                        ZWImageFieldStyle.serializer()
                    } else if (json.containsKey("mminfo")) {
                        ZWMMImageFieldStyle.serializer()
                    } else if (json.containsKey("sfInfo")) {
                        ZWSignerFieldImageCharStyle.serializer()
                    } else if (json.containsKey("shapeData")) {
                        ZWShapeStyle.serializer()
                    } else {
                        try {
                            ZWImageStyle.serializer()
                        } catch (e: Exception) {
                            ZWImageStyle.serializer()
                        }
                    }
                }
            }
            "text" -> {
                // fieldinfo is checked first, so its presence overrides both cls and st.
                if (json.containsKey("fieldinfo")) {
                    ZWFieldTextStyle.serializer()
                } else if (json.containsKey("cls")) {
                    // A cls given as JSON null has the content "null", matches none of the tests
                    // below and ends as ZWTextStyle.
                    val cls = json["cls"]?.jsonPrimitive?.content
                    // "link" and "placeholder" must match exactly, while the note test below
                    // matches substrings, so a cls of "xfootnote" selects the note style but
                    // "links" falls through to ZWTextStyle.
                    if (cls == "link") {
                        ZWLinkTextStyle.serializer()
                    } else if (cls != null && cls.contains("endnote") || cls != null &&
                        cls.contains("footnote")
                    ) {
                        ZWEndFootNoteStyle.serializer()
                    } else if (cls == "placeholder") {
                        ZWPlaceHolderStyle.serializer()
                    } else {
                        ZWTextStyle.serializer()
                    }
                } else if (json.containsKey("st")) {
                    // st is consulted only when neither fieldinfo nor cls is present, so
                    // {"type":"text","cls":"x","st":"tab"} decodes as ZWTextStyle, not as a tab.
                    if (json["st"]?.jsonPrimitive?.content == "tab") {
                        ZWTabStyle.serializer()
                    } else {
                        ZWTextStyle.serializer()
                    }
                } else {
                    ZWTextStyle.serializer()
                }
            }
            "link" -> {
                // A link object with lnktype opens a link; one without it is read as the marker
                // that ends the link.
                if (json.containsKey("lnktype")) {
                    ZWLinkStyle.serializer()
                } else {
                    ZWLinkEndStyle.serializer()
                }
            }
            "fillablefield" -> {
                // Without ffInfo the object decodes with the generic ZWFieldStyle whatever its
                // ffType says.
                if (json.containsKey("ffInfo")) {
                    // ffType is read from the top-level object, not from inside ffInfo;
                    // "multiplechoice" and "checkbox" share one style.
                    val ffType = json["ffType"]?.jsonPrimitive?.content
                    when (ffType) {
                        "selectbox" -> ZWDropdownFieldStyle.serializer()
                        "radio" -> ZWRadioButtonFieldStyle.serializer()
                        "multiplechoice" -> ZWCheckBoxFieldStyle.serializer()
                        "checkbox" -> ZWCheckBoxFieldStyle.serializer()
                        else -> {
                            // Only on this path must ffInfo be a JSON object, since any other
                            // value makes jsonObject throw; a missing subType gives null and the
                            // plain fillable field.
                            val subType = json["ffInfo"]?.jsonObject?.get("subType")?.jsonPrimitive?.content
                            when (subType) {
                                "number" ,"percent" -> ZWNumberFillableFieldStyle.serializer()
                                "currency" -> ZWCurrencyFillableFieldStyle.serializer()
                                else ->ZWFillableFieldStyle.serializer()
                            }
                        }
                    }
                } else {
                    ZWFieldStyle.serializer()
                }
            }
            "signerfield" -> {
                // The presence of sfInfo alone picks the signer char style; a signer field without
                // it uses the generic field style.
                if (json.containsKey("sfInfo")) {
                    ZWSignerFieldCharStyle.serializer()
                } else {
                    ZWFieldStyle.serializer()
                }
            }
            "br" -> {
                ZWLineBreakStyle.serializer()
            }
            "table" -> {
                ZWTableStyle.serializer()
            }
            "mergeField" -> {
                // Without mminfo a merge field still decodes with ZWFieldStyleWithType rather than
                // the plain ZWFieldStyle used by other bare fields.
                if (json.containsKey("mminfo")) {
                    ZWMergeTextFieldStyle.serializer()
                } else {
                    ZWFieldStyleWithType.serializer()
                }
            }
            "autofield" -> {
                // ftype is tested before bookmarkId, so an autofield carrying both follows the
                // ftype mapping below.
                if (json.containsKey("ftype")) {
                    // The three date kinds share one style, and any unlisted ftype, including JSON
                    // null read as "null", yields ZWUnknownTypeFieldStyle.
                    when (json["ftype"]?.jsonPrimitive?.content) {
                        "autopcnt" -> ZWAutoFieldPageNoCountStyle.serializer()
                        "autopno" -> ZWAutoFieldPageNoStyle.serializer()
                        "autopageref" -> ZWAutoFieldPageRefStyle.serializer()
                        "autodate" -> ZWAutoFieldDateStyle.serializer()
                        "lastmodifieddate" -> ZWAutoFieldDateStyle.serializer()
                        "createddate" -> ZWAutoFieldDateStyle.serializer()
                        "autodocname" -> ZWAutoDocNameStyle.serializer()
                        "autodocversion" -> ZWAutoDocVerisonStyle.serializer()
                        "autoauthor" -> ZWAuthorNameAutoFieldStyle.serializer()
                        "autoformula" -> ZWAutoFieldFormulaStyle.serializer()
                        "first_name" -> ZWAutoFieldFirstNameStyle.serializer()
                        "last_name" -> ZWAutoFieldLastNameStyle.serializer()
                        "user_email" -> ZWAutoFieldEmailStyle.serializer()
                        else -> ZWUnknownTypeFieldStyle.serializer()
                    }
                } else if (json.containsKey("bookmarkId")) {
                    // A bookmarkId with no ftype is still read as a page reference, the same style
                    // as "autopageref".
                    ZWAutoFieldPageRefStyle.serializer()
                } else {
                    // An autofield with neither ftype nor bookmarkId is decoded as the end style.
                    ZWAutoFieldEndStyle.serializer()
                }
            }
            "bookmark" -> {
                ZWBookmarkStyle.serializer()
            }
            "endnote" -> {
                // The endnote, footnote, placeholder and comment types all map to the generic
                // ZWFieldStyle, unlike text objects whose cls names a note or placeholder.
                ZWFieldStyle.serializer()
            }
            "footnote" -> {
                ZWFieldStyle.serializer()
            }
            "placeholder" -> {
                ZWFieldStyle.serializer()
            }
            "cell" -> {
                ZWCellStyle.serializer()
            }
            "row" -> {
                ZWRowStyle.serializer()
            }
            "tableend" -> {
                ZWTableEndStyle.serializer()
            }
            "comment" -> {
                ZWFieldStyle.serializer()
            }
            "hr" -> {
                // This compares the map lookup with Kotlin null, which holds only when the cls key
                // is absent; a cls present as JSON null is JsonNull, not null, and selects
                // ZWBreakStyle.
                if(json["cls"] == null) {
                    ZWHorizontalRuleStyle.serializer()
                }else{
                    ZWBreakStyle.serializer()
                }

            }
            else -> {
                // Also reached when "type" is missing or is JSON null, since JsonNull content is
                // "null".
                UnHandledStyle.serializer()
            }
        }
    }
}
