/*
 * Serializable holder with no properties, so it encodes as an empty object and DocProps can still
 * create one by default.
 */
package com.zoho.writer.docTree

import kotlinx.serialization.Serializable

@Serializable
class DocInfo{
}
