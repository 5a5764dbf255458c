package com.zoho.writer.conversion.mswModel.word

/**
 * A VML shape element inside w:pict (the fallback of a drawing).
 */
interface MSFallBackPictChildNodes
