/*
 * Scope annotation under which Dagger keeps one instance per AppComponent.
 */
package com.zoho.writer.editor.dagger

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class AppScope
