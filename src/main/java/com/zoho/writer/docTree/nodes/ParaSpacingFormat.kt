/*
 * Keeps the before and after paragraph spacing as plain strings, with identity equality.
 */
package com.zoho.writer.docTree.nodes

class ParaSpacingFormat(
    val before: String,
    val after: String
)
