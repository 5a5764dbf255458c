/*
 * Groups four optional Border edges, serialized under hyphenated keys such as border-top.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.text.Regex

@Serializable
internal data class Borders(
    @SerialName("border-top")
    val borderTop: Border?=null,
    @SerialName("border-right")
    val borderRight: Border?=null,
    @SerialName("border-left")
    val borderLeft: Border?=null,
    @SerialName("border-bottom")
    val borderBottom: Border?=null
)


/**
 * Matches any character except digits, '.' and a literal '^', since '^' negates only when first.
 */
val sizeRegex: Regex = Regex("[^0-9^.]")
