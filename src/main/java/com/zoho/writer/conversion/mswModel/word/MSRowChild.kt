package com.zoho.writer.conversion.mswModel.word

/**
 * A child of a w:tr element: a cell or a content control holding cells.
 */
interface MSRowChild
