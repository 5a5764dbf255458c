/*
 * Contract for classes that attach and later detach their event handlers.
 */
package com.zoho.writer

interface EventBinder {
    fun bindEvents()
    fun unbindEvents()
}
