/*
 * Serializable bundle of a document's content with its merge fields, product and info metadata,
 * collaborating users keyed by string, and an optional sub-action and highlights.
 */
package com.zoho.writer.docTree

import com.zoho.writer.ds.ZWMap
import kotlinx.serialization.Serializable

@Serializable
data class DocContent(val content: ZDoc,
                      val subAction: SubAction? = null,
                      val mergeFields: MergeFields,
                      val highlights: ZWMap<String, HighLight>? = null,
                      val productInfo: ProductInfo,
                      val info: Info,
                      val collabUsersDetails: ZWMap<String, UserDetail>)
