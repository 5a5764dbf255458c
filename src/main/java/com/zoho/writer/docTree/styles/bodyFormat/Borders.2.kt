package com.zoho.writer.docTree.styles.bodyFormat

import kotlin.text.Regex

/**
 * Matches any character other than a digit, '.' or '^', so stripping matches keeps only those.
 */
val sizeRegex: Regex = Regex("[^0-9^.]")
