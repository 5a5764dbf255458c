/*
 * Maps the WordprocessingML settings part, the w:settings element, to a Kotlin data class that
 * kotlinx.serialization and xmlutil read and write. Each property binds one child element in the
 * main WordprocessingML namespace, typed by shape: MSValue wrappers, a presence-only Empty marker,
 * and one MSNoteProps type shared by endnote and footnote settings.
 */
package com.zoho.writer.conversion.mswModel.word

import com.zoho.writer.conversion.mswModel.word.theme.Empty
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Properties without defaults must be passed explicitly by every caller that constructs this
 * class, even as null. The var properties can be replaced after construction; the val properties
 * cannot.
 */
@Serializable
@XmlSerialName("settings", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
data class MSSettings(
    @XmlSerialName("defaultTabStop", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    var msDefaultTabStop: MSValue? = null,

    @XmlSerialName("gutterAtTop", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val topGutter: Empty? = null,

    @XmlSerialName("compat", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    var msCompat: MSCompat?,

    @XmlSerialName("clrSchemeMapping", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    var msClrSchemeMapping: MSClrSchemeMapping?,

    @XmlSerialName("evenAndOddHeaders", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val evenAndOddHeader: MSValue?,

    @XmlSerialName("endnotePr", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val endNoteProps: MSNoteProps?,


    @XmlSerialName("footnotePr", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val footNoteProps: MSNoteProps?,

    @XmlSerialName("themeFontLang", namespace = "http://schemas.openxmlformats.org/wordprocessingml/2006/main", prefix = "w")
    val msThemeFontLang: MSValue? = null,

    )
