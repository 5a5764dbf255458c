/*
 * Lists the kinds of auto field, each serialized by its constant name.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
enum class ZWAutoFieldType {
    autodate,
    createddate,
    autopno,
    autopcnt,
    autoauthor,
    autodocname,
    autodocversion,
    first_name,
    last_name,
    user_email,
    fillablefield,
    /**
     * autopageref is the default ftype of ZWAutoFieldPageRefStyle.
     */
    autopageref,
    autoformula,
    lastmodifieddate,
    unknownType
}
