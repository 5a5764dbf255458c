/*
 * Lists two date exclusion choices, with constants named in lowercase.
 */
package com.zoho.writer.docTree.styles

enum class ZWDateExcludeValue{
    weekdays,
    weekends
}
