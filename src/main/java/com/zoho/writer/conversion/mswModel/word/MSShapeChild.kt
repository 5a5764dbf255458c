package com.zoho.writer.conversion.mswModel.word

/**
 * A node that can sit in a text box or shape content.
 */
interface MSShapeChild
