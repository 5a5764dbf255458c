/*
 * Serializable subtypes of a fillable field; each constant's name is its serialized value.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
enum class ZWFillableFieldSubtype {
    singleline,
    multiline,
    number,
    percent,
    currency,
    phone,
    date,
    email
    ;
}
