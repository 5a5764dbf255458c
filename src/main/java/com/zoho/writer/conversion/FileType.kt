package com.zoho.writer.conversion

/**
 * Enum class representing the different file types.
 */
enum class FileType {
    /**
     * Constant names are lowercase, so valueOf lookups must use the exact lowercase spelling.
     */
    zdoc,
    html,
    latex,
    text,
    docx
}
