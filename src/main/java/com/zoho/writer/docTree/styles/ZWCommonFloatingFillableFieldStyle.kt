/*
 * Joins floating-object styling with fillable-field properties, and leaves the interface members
 * for subclasses to implement.
 */
package com.zoho.writer.docTree.styles

abstract class ZWCommonFloatingFillableFieldStyle: ZWFloatObjStyle(), ZWCommonFillableFieldStyle
