/*
 * Holds an x, y position with an enabled flag that, unlike the coordinates, can change.
 */
package com.zoho.writer.editor.model

data class LeftHandle(val x : Float,
                      val y: Float,
                      var isEnabled: Boolean)
