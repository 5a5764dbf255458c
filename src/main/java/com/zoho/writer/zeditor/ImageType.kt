package com.zoho.writer.zeditor

/**
 * Closed set of image placements, so a when over it needs no else branch.
 */
sealed class ImageType {
    object Inline : ImageType() // same line
    object Behind : ImageType() // behind the text
    object Square : ImageType() // square text wrap
    object Front : ImageType()  // front the text
    object Left : ImageType()   // left aligned
    object Right : ImageType()  // right aligned
}
