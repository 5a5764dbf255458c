/*
 * Models the WordprocessingML styles part as a serializable class and answers lookups over its
 * style list: filtering by type, finding a style by id, and resolving inherited values. Caps and
 * numbering queries walk basedOn links upward, recursing into the parent style until some style
 * supplies the value or a link fails to resolve. Numbering resolution combines a numId and ilvl
 * found on the style or its ancestors with the MSNumbering passed in, which does the actual level
 * lookup.
 */
package com.zoho.writer.conversion.mswModel.word

import com.zoho.writer.conversion.msBooleanCheck
import com.zoho.writer.conversion.msValueCheck
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(
     value = "styles",
     prefix = "w",
     namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main"
)
data class MSStyles(
     @XmlSerialName(
          value = "docDefaults",
          prefix = "w",
          namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main"
     )
     var msDocDefaults: MSDocDefaults,
     @XmlSerialName(
          value = "style",
          prefix = "w",
          namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main"
     )
     var msStyles: List<MSStyle>,
     @XmlSerialName(
          value = "Ignorable",
          prefix = "",
          namespace = "http://schemas.openxmlformats.org/markup-compatibility/2006"
     )
     val msIngore: String?
) {

     /**
      * Rebuilt on every access, in the same order as msStyles; the list is empty when no style has
      * type "paragraph".
      */
     val paraStyles: List<MSStyle>
          get() {
               val list = mutableListOf<MSStyle>()
               msStyles.forEach {
                    if (it.msType == "paragraph") {
                         list.add(it)
                    }
               }
               return list
          }

     val characterStyles: List<MSStyle>
          get() {
               val list = mutableListOf<MSStyle>()
               msStyles.forEach {
                    if (it.msType == "character") {
                         list.add(it)
                    }
               }
               return list
          }

     /**
      * Linear scan that returns the first match, so when ids repeat the earlier style wins; any
      * type is accepted.
      */
     fun getStyle(styleId: String): MSStyle? {
          msStyles.forEach {
               if (it.styleId == styleId) {
                    return it
               }
          }
          return null
     }

     /**
      * A caps element on the style itself decides the result even when its value is false, so an
      * ancestor is consulted only when that element is absent. An unknown id gives false.
      */
     fun isStyleCaps(styleId: String): Boolean {
          getStyle(styleId)?.let {
               it.msRunProperty?.msCaps?.let {
                    return it.msValueCheck()
               }
               it.msBasedOn?.msVal?.let {
                    return isStyleCaps(it)
               }
          }
          return false
     }

     /**
      * Unlike getStyle, a style with a matching id but another type is skipped and the scan keeps
      * going.
      */
     fun getTableStyle(styleId: String): MSStyle? {
          msStyles.forEach {
               if (it.styleId == styleId && it.msType == "table") {
                    return it
               }
          }
          return null
     }

     /**
      * Returns the first table style whose default attribute passes msBooleanCheck, or null if
      * there is none.
      */
     fun getDefaultMSTableStyle(): MSStyle? {
          msStyles.forEach {
               if (it.msType == "table" && it.default.msBooleanCheck()) {
                    return it
               }
          }
          return null
     }

     fun getNumberingStyle(styleId: String, msNumbering: MSNumbering): MSNumberingStyle? {
          getStyle(styleId)?.let { msStyle ->
               if (msStyle.msType == "paragraph" || msStyle.msType == "numbering") {
                    // When numId is present, ilvl is taken from the style itself, then from the
                    // nearest ancestor, and finally getNumberingLvl is used by style id. Every
                    // branch returns, even with null, so the basedOn fallback below is never
                    // reached once a numId exists.
                    msStyle.msParagraphProperty?.msNumPr?.let { msNumPr ->
                         msNumPr.numId?.msVal?.let { numId ->
                              msNumPr.ilvl?.msVal?.let { numLvl ->
                                   return msNumbering.getMSLvl(numId, numLvl)?.let { MSNumberingStyle(numId, it) }
                              }
                              // level taken from the based-on style chain
                              getNumLvlWithBasedOn(msStyle)?.let { lvlIdHierarchy ->
                                   return msNumbering.getMSLvl(numId, lvlIdHierarchy)?.let { MSNumberingStyle(numId, it) }
                              }
                              return msNumbering.getNumberingLvl(styleId, numId)?.let { MSNumberingStyle(numId, it) }
                         }
                         // Reached only when numId is absent; an ilvl on this style is paired with
                         // the nearest ancestor's numId, and if no ancestor has one, control falls
                         // through to the basedOn recursion.
                         msNumPr.ilvl?.let { lvl ->
                              lvl.msVal?.let { ilvl ->
                                   if (msNumPr.numId?.msVal == null) {
                                        getNumIdWithBasedOn(msStyle)?.let { numIdHierarchy ->
                                             return msNumbering.getMSLvl(numIdHierarchy, ilvl)?.let { MSNumberingStyle(numIdHierarchy, it) }
                                        }
                                   }
                              }
                         }
                    }
                    // The whole lookup repeats on the parent. For example, if "H2" has no numPr
                    // and is based on "H1", which has numId 3 and ilvl 1, the result is
                    // getMSLvl("3", "1") with numId 3.
                    msStyle.msBasedOn?.let { msBasedOn ->
                         msBasedOn.msVal?.let {
                              return getNumberingStyle(it, msNumbering)
                         }
                    }
               }
          }

          return null
     }

     /**
      * Looks only at ancestors, never at msStyle itself, and returns the nearest non-null ilvl. It
      * returns null when the chain ends or a basedOn id does not resolve to a style.
      */
     fun getNumLvlWithBasedOn(msStyle: MSStyle): String? {
          msStyle.msBasedOn?.let { msBasedOn ->
               msBasedOn.msVal?.let { basedOnId ->
                    getStyle(basedOnId)?.let { basedOnStyle ->
                         val lvl = basedOnStyle.msParagraphProperty?.msNumPr?.ilvl?.msVal
                         if (lvl != null) {
                              return lvl
                         } else {
                              return getNumLvlWithBasedOn(basedOnStyle)
                         }
                    }
               }
          }
          return null
     }


     /**
      * Same upward walk as getNumLvlWithBasedOn, but it collects numId instead of ilvl.
      */
     fun getNumIdWithBasedOn(msStyle: MSStyle): String? {
          msStyle.msBasedOn?.let { msBasedOn ->
               msBasedOn.msVal?.let { basedOnId ->
                    getStyle(basedOnId)?.let { basedOnStyle ->
                         val id = basedOnStyle.msParagraphProperty?.msNumPr?.numId?.msVal
                         if (id != null) {
                              return id
                         } else {
                              return getNumIdWithBasedOn(basedOnStyle)
                         }
                    }
               }
          }
          return null
     }
}
