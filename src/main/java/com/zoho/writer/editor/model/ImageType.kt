/*
 * Closed set of six image placements; sealed singletons let a when over them be exhaustive.
 */
package com.zoho.writer.editor.model

sealed class ImageType {
    object Inline : ImageType()
    object Front : ImageType()
    object Behind : ImageType()
    object Left : ImageType()
    object Right : ImageType()
    object Square : ImageType()
}
