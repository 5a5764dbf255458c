/*
 * Closed set of three document kinds, each a singleton object, so `when` checks over them can be
 * exhaustive.
 */
package com.zoho.graphikos.slideshow

sealed class DocumentType{
    object Public : DocumentType()
    object Private : DocumentType()
    object PPT : DocumentType()
}
