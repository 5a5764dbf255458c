/*
 * Returns true exactly when the given ready flag is false.
 */
package com.zoho.writer.editor.v8

fun editorNotReady(ready: Boolean) =  !ready
