package com.zoho.writer.conversion.mswModel.word

/**
 * A child of a w:smartTag element: a run or a nested smart tag.
 */
interface MSSmartTagNodes
