/*
 * Pairs a num id with one level of its numbering definition.
 */
package com.zoho.writer.conversion.mswModel.word

data class MSNumberingStyle(val numId: String, val msLvl: MSLvl)
