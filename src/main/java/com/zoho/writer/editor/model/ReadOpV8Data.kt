/*
 * Concrete subclass of OpV8Data that takes resID first and passes both values on in OpV8Data's
 * deferred-then-resID order.
 */
package com.zoho.writer.editor.model

import com.eclipsesource.v8.V8Object

class ReadOpV8Data(resID: String, deferred: V8Object) :
    OpV8Data(deferred, resID)
