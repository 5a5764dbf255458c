package com.zoho.writer.conversion.mswModel.word

/**
 * A child of a w:r element (text, tab, break, field parts, sdt).
 */
interface MSRunChildNode
