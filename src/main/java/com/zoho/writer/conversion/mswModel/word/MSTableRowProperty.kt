/*
 * Holds the properties of one WordprocessingML table row, such as justification, height, no-split,
 * header-row and grid-skip settings. kotlinx.serialization with xmlutil maps each property element
 * in the w namespace to a nullable field.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Every field defaults to null, so a row that omits an element deserializes with that property
 * absent. msIns and msDel have no XmlSerialName here, so the serializer's naming rules decide
 * their element names rather than this class.
 */
@Serializable
data class MSTableRowProperty(
    @XmlSerialName("jc", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msJc: MSValue? = null,
    @XmlSerialName(
        "trHeight",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msTableRowHeight: MSTableRowHeight? = null,
    @XmlSerialName(
        "cantSplit",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val msCantSplit: MSValue? = null,
    @XmlSerialName(
        "tblHeader",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val tblHeader: MSValue? = null,
    @XmlSerialName(
        "gridBefore",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val gridBefore: MSValue? = null,
    @XmlSerialName(
        "gridAfter",
        "http://schemas.openxmlformats.org/wordprocessingml/2006/main",
        "w"
    )
    val gridAfter: MSValue? = null,
    val msIns: MSIns? = null, // Inserted Table row
    val msDel: MSDel? = null  // Deleted Table Row
)
