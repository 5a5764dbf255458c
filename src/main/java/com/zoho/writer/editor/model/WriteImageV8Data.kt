/*
 * Adds image content, passing the deferred object and resID to ImageV8Data.
 */
package com.zoho.writer.editor.model

import com.eclipsesource.v8.V8Object

class WriteImageV8Data(resID : String,val content : String,deferred : V8Object) : ImageV8Data(deferred,resID)
