/*
 * Adds write content and a file-content flag, passing deferred and resID to ContentV8Data.
 */
package com.zoho.writer.editor.model

import com.eclipsesource.v8.V8Object

class WriteContentV8Data(resID : String,val content : String,deferred : V8Object,val hasFileContent : Boolean) : ContentV8Data(deferred,resID)
