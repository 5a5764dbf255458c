/*
 * A new-document read request that carries only its engine deferred, with no content.
 */
package com.zoho.writer.editor.model

import com.eclipsesource.v8.V8Object

class ReadNewDocV8Data(deferred: V8Object) : NewDocV8Data(deferred)
