package com.zoho.writer.editor.impl

/**
 * Marks a class of the editor's own machinery, not part of the API the editor offers its host.
 */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class InternalZohoEditorSDKAPI
