/*
 * Extension helpers for reading the Word model. They pull quoted text out of a field instruction,
 * map an instruction's first word to an MSFieldsType, look up a reference by its msType, read the
 * id of a trailing paragraph, and turn an MSBoolean into a Kotlin Boolean. The helpers share no
 * state.
 */
package com.zoho.writer.conversion.mswModel.word

/*Extension Functions*/

internal fun String.getTextInsideQuotes(): String {
    // Returns the text between the first and second double quote, so HYPERLINK "a" "b" gives a.
    // With no quote at all, both calls return the string unchanged.
    return substringAfter('"').substringBefore('"')
}



internal fun String?.getMSFieldType(): MSFieldsType? {
    // Null input gives null. Only the first space-separated word decides the type, which is why
    // leading spaces are trimmed first.
    val split = this?.trim()?.split(" ") ?: return null
    return when {
        split?.first()?.equals("HYPERLINK", true) == true -> MSFieldsType.hyperlink
        split?.first()?.equals("LINK", true) == true -> MSFieldsType.link
        split?.first()?.equals("TIME", true) == true -> MSFieldsType.time
        split?.first()?.equals("NUMPAGES", true) == true -> MSFieldsType.numPages
        split?.first()?.equals("AUTHOR", true) == true -> MSFieldsType.author
        split?.first()?.equals("FILENAME", true) == true -> MSFieldsType.fileName
        // SAVEDATE and PAGEREF are compared case-sensitively, unlike the other keywords.
        split?.first()?.equals("DATE", true) == true || split?.first()?.equals("SAVEDATE") == true -> MSFieldsType.date
        split?.first()?.equals("PAGE", true) == true -> MSFieldsType.page
        split?.first()?.equals("TOC", true) == true -> MSFieldsType.TOC
        split?.first()?.equals("PAGEREF") == true -> MSFieldsType.PAGEREF
        split?.first()?.equals("SECTIONPAGES", true) == true -> MSFieldsType.sectionPages
        split?.first()?.equals("NEXT", true) == true -> MSFieldsType.mergeNextRecord
        split?.first()?.equals("MERGEFIELD", true) == true -> MSFieldsType.MergeField
        // Any first word that begins with =, such as =SUM(A1), is treated as a formula.
        split?.first()?.startsWith("=") == true -> MSFieldsType.Formula
        split?.first()?.equals("DOCPROPERTY", true) == true -> {
            // The second word picks the property, and a missing or unlisted name gives unKnown.
            when (split.getOrNull(1)) {
                "user_email" -> MSFieldsType.user_email
                "first_name" -> MSFieldsType.first_name
                "last_name" -> MSFieldsType.last_name
                else -> MSFieldsType.unKnown
            }
        }
        else -> MSFieldsType.unKnown
    }
}

internal fun List<MSReference>?.contains(type: String): Boolean {
    this?.forEach {
        // Returns at the first reference whose msType matches; a null list gives false.
        if (it.msType == type) return true
    }
    return false
}

internal fun List<MSBodyChildNode>.lastParaId(): String? {
    // last() throws on an empty list; otherwise the result is null when the final child is not a
    // paragraph.
    return if (this.last() is MSParagraph){
        (this.last() as MSParagraph).msParaId
    }else {
        null
    }
}

internal fun MSBoolean.convertToBooleanValue(): Boolean {
    // Only TRUE and ONE count as true; any other value gives false.
    return MSBoolean.TRUE == this || MSBoolean.ONE == this
}
