package com.zoho.writer.conversion

/**
 * The content string of a ZDoc being built: every character appended to it is paired with one
 * entry of the styles array.
 */
class contentString(val contentStringBuilder: StringBuilder)
