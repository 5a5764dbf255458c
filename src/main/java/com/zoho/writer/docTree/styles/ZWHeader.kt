package com.zoho.writer.docTree.styles

/**
 * Names the JSON key under which a value of a style is written.
 */
@Target(AnnotationTarget.PROPERTY, AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.CLASS)
annotation class ZWHeader(val name: String)
