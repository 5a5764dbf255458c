package com.zoho.writer.conversion.mswModel.word

/**
 * A child of a w:tbl element: a row or a content control holding rows.
 */
interface MSTableChild
