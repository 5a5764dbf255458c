package com.zoho.writer.conversion.mswModel.word

/**
 * A child of a content control at row level (a cell).
 */
interface MSSdtContentChild
