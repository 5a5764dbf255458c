/*
 * Maps a WordprocessingML numbering part (w:numbering) to Kotlin through xmlutil serialization and
 * answers lookups against it. Lookups start from a num id: getAbstractNum walks msNums to an
 * abstractNum id, then msAbstractNums to the abstract list, following a numStyleLink to the list
 * that declares the same styleLink. getMSLvl and getNumberingLvl then pick one level from that
 * list, by ilvl or by paragraph style. The methods only read the constructor lists and keep no
 * state between calls.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName(
    value = "numbering",
    namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
    prefix = "w"
)
data class MSNumbering(
    @XmlSerialName(
        value = "abstractNum",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val msAbstractNums: List<MSAbstractNum>,
    @XmlSerialName(
        value = "num",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val msNums: List<MSNum>,

    @XmlSerialName(
        value = "numPicBullet",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val msNumPicBullets: List<MSNumPicBullet>?,

    @XmlSerialName(
        value = "numIdMacAtCleanup",
        namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        prefix = "w"
    )
    val numIdMacAtCleanup: MSValue?) {


    fun getAbstractNum(msNumID: String): MSAbstractNum? {
        var absImageId: String? = null
        // The loop does not stop at a match, so the last num with this id wins; if no num matches,
        // absImageId stays null.
        for(num in msNums){
            if(msNumID == num.msNumID)
                absImageId = num.msAbstractNumID.msVal.toString()
        }
        for(abs in msAbstractNums){
            if(absImageId == abs.msAbstractNumID) {
                // The style-linked list replaces abs only when getStyleLinkAbstract finds one, so
                // a numStyleLink with no matching styleLink falls back to abs itself.
                if(abs.numStyleLink?.msVal != null && getStyleLinkAbstract(abs.numStyleLink?.msVal!!) != null) {
                    return getStyleLinkAbstract(abs.numStyleLink?.msVal!!)!!
                }else{
                    return abs
                }
            }
        }

        return null
    }

    /**
     * Returns the first list whose styleLink value equals styleLinkID; entries without a styleLink
     * value are skipped, so a null id never matches.
     */
    fun getStyleLinkAbstract(styleLinkID: String?): MSAbstractNum? {
        for(i in msAbstractNums){
            if(i.styleLink?.msVal != null && styleLinkID == i.styleLink?.msVal){
                return i
            }
        }
        return null
    }

    fun getMSLvl(msNumID: String, msILvl: String): MSLvl? {
        val msAbstractNum = getAbstractNum(msNumID)
        if (msAbstractNum != null) {
            // Levels are compared as strings, so msILvl "0" matches only a level whose ilvl is
            // exactly "0".
            for(lvls in msAbstractNum.msLvl){
                if(lvls.msILvl == msILvl)
                    return lvls
            }
        }
        return null
    }

    fun getLvlOverride(msNumID: String): List<MSLvlOverride>?{
        for(num in msNums){
            if(msNumID == num.msNumID)
                // The first matching num decides, and its overrides may themselves be null, so
                // null means either no such num or no overrides.
                return num.msLvlOverrides
        }
        return null
    }

    fun getNumPicBullet(picId: String): MSNumPicBullet?{
        // Null when the part has no numPicBullet elements or none carries picId.
        msNumPicBullets?.let {
            for(i in it){
                if(picId == i.numPicBulletId){
                    return i
                }
            }
        }
        return null

    }

    fun getNumberingLvl(styleID: String, msNumID: String): MSLvl? {
        val msAbstractNum = getAbstractNum(msNumID)
        if (msAbstractNum != null) {
            for (lvls in msAbstractNum.msLvl) {
                // Matches on the level's pStyle rather than its ilvl, and levels without a pStyle
                // never match.
                if (lvls.msPStyle?.msVal == styleID)
                    return lvls
            }
        }
        return null
    }

    /**
     * Abstract lists referred by multiple num Ids
     */
    fun getAbstractNumUsedMoreThanOneList(): List<MSAbstractNum> {
        val usedMoreThanOneAbstractNum = mutableListOf<MSAbstractNum>()
        for (abstractNum in msAbstractNums){
            var abstractUsedCount = 0
            var abstractSource = abstractNum
            for(num in msNums){
                // Nums pointing at an abstract whose id equals the numIdMacAtCleanup value are not
                // counted.
                if((num.msAbstractNumID.msVal == abstractNum.msAbstractNumID) && (numIdMacAtCleanup?.msVal != abstractNum.msAbstractNumID)){
                    abstractUsedCount++
                }
                // abstractSource becomes the style-linked list when one exists, so that list, not
                // abstractNum, is what gets collected.
                abstractNum.numStyleLink?.msVal?.let {
                    getStyleLinkAbstract(it)?.let { styleLinkAbstract ->
                        abstractSource = styleLinkAbstract
                    }
                }

                // An abstract qualifies on the first num with non-empty overrides that points at
                // it, or on the second num that points at it; e.g. nums 1 and 2 both referring to
                // abstract "5" add it while handling num 2.
                if(((num.msAbstractNumID.msVal == abstractNum.msAbstractNumID) && (num.msLvlOverrides != null) && (num.msLvlOverrides!!.size > 0) && numIdMacAtCleanup?.msVal != abstractNum.msAbstractNumID)
                    || (abstractUsedCount > 1)){
                    // Needed because the loop runs again for later nums, and two abstracts linking
                    // to one style yield the same source.
                    if(!usedMoreThanOneAbstractNum.contains(abstractSource))
                        usedMoreThanOneAbstractNum.add(abstractSource)
                }
            }
        }
        return usedMoreThanOneAbstractNum
    }
}
