package com.zoho.writer.conversion.mswModel.word

/**
 * A child element of a VML shape: path, fill, stroke, shadow, text box, image data, borders, wrap.
 */
interface MSFallBackShapeElements
