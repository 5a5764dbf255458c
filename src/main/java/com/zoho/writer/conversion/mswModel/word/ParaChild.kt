package com.zoho.writer.conversion.mswModel.word

/**
 * A child of a w:p element (runs, hyperlinks, tracked changes, bookmarks, comment ranges ...).
 */
interface ParaChild
