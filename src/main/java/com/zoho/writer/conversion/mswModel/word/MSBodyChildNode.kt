package com.zoho.writer.conversion.mswModel.word

/**
 * A block-level child of a body, cell, header, footer, note or content control: paragraph, table, sdt or bookmark.
 */
interface MSBodyChildNode
