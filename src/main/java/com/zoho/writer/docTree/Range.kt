/*
 * Constructor takes start, end and delta but keeps none as properties.
 */
package com.zoho.writer.docTree

class Range(start: Int, end: Int, delta: Int)
