/*
 * Holds a shape's picture fill as a kotlinx-serializable record; props and transparency default to
 * null when absent.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class ZWShapePictureFill(var value: ZWShapePictFillValue, var props: ZWShapePictFillProperties? = null,
                              var transparency: Float? = null, var type: ZWShapePictureFillType)
