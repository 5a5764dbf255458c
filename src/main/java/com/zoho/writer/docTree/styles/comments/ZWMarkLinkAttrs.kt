package com.zoho.writer.docTree.styles.comments

import kotlinx.serialization.Serializable

/**
 * The target of a link mark in a comment.
 */
@Serializable
data class ZWMarkLinkAttrs(val href: String, val target: String? = null)
