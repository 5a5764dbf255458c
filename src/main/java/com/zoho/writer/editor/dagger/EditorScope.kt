/*
 * Scope for bindings created once per editor component, as EditorModule uses.
 */
package com.zoho.writer.editor.dagger

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class EditorScope
