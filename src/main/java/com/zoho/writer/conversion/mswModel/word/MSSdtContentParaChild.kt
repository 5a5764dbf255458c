package com.zoho.writer.conversion.mswModel.word

/**
 * A child of a content control at block level (a paragraph).
 */
interface MSSdtContentParaChild
