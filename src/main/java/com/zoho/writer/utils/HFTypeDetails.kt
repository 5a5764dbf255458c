/*
 * Pairs the footer and header id arrays, both empty by default, as built by getHFTypeDetails.
 */
package com.zoho.writer.utils

class HFTypeDetails(val footer:Array<Int> = arrayOf(), val header: Array<Int> = arrayOf())
