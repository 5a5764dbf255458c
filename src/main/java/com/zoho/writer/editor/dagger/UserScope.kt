/*
 * Scope for bindings created once per UserComponent, as UserModule uses.
 */
package com.zoho.writer.editor.dagger

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class UserScope
