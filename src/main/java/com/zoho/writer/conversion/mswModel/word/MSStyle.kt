package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Data class representing a <w:style> element in MSWordprocessingML format.
 */
@Serializable
@XmlSerialName("style", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
data class MSStyle(

    /**
     * Represents the value of the <w:type> tag.
     * It defines the type of the style (e.g. paragraph, character, table).
     */
    @XmlSerialName("type", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msType: String? = null,

    /**
     * Represents the value of the <w:default> tag.
     * Indicates if this style is the default style for its type.
     */
    @XmlSerialName("default", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var default: String?,

    /**
     * Represents the value of the styleId tag.
     * Stores the unique identifier of the style.
     */
    @XmlSerialName("styleId", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "dd")
    var styleId: String = "",

    /**
     * Represents the value of the <w:name> tag.
     * Stores the display name of the style.
     */
    @XmlSerialName("name", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msName: MSValue?,

    /**
     * Represents the value of the <w:basedOn> tag.
     * Specifies the parent style this one is based on.
     */
    @XmlSerialName("basedOn", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msBasedOn: MSValue? = null,

    /**
     * Represents the value of the <w:next> tag.
     * Indicates the next style that follows after this one.
     */
    @XmlSerialName("next", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msNext: MSValue? = null,

    /**
     * Represents the value of the <w:link> tag.
     * Links this style to another style.
     */
    @XmlSerialName("link", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msLink: MSValue? = null,

    /**
     * Represents the value of the <w:customStyle> tag.
     * Indicates whether this style is custom.
     */
    @XmlSerialName("customStyle", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var customStyle: String? = null,

    /**
     * Represents the <w:pPr> element inside this style.
     * Contains paragraph-specific properties that define layout or spacing.
     */
    @XmlSerialName("pPr", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    var msParagraphProperty: MSParagraphProperty? = null,

    /**
     * Represents the <w:rPr> element inside this style.
     * Describes run-level formatting for the text within this style.
     */
    @XmlSerialName("rPr", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msRunProperty: MSRunProperty? = null,

    /**
     * Represents the <w:tblPr> element inside this style.
     * Defines properties specific to tables when this style is applied.
     */
    @XmlSerialName("tblPr", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msTableProperty: MSTableProperty? = null,

    /**
     * Represents the <w:tcPr> element inside this style.
     * Contains table cell-specific properties for this style.
     */
    @XmlSerialName("tcPr", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msTableCellProperty: MSTableCellProperty? = null,

    /**
     * Represents the <w:tblStylePr> elements inside this style.
     * Defines special table or cell formatting for specific regions.
     */
    @XmlSerialName("tblStylePr", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msTableStyleProperties: List<MsTableStyleProperty>,

    /**
     * Represents the value of the <w:aliases> tag.
     * Stores alternative names or aliases for this style.
     */
    @XmlSerialName("aliases", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msAliases: MSValue? = null,
)
