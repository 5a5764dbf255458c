/*
 * Returns a bound reference that reads the fragment's current renderer each time it is read.
 */
package com.zoho.writer.zeditor.fragment

internal fun rendererReference (fragment : MobileViewFragment) = fragment::renderer
