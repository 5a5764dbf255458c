/*
 * A meta read request that carries nothing beyond the engine deferred it holds.
 */
package com.zoho.writer.editor.model

import com.eclipsesource.v8.V8Object
import com.zoho.writer.editor.MetaV8Data

class ReadMetaV8Data(deferred: V8Object) : MetaV8Data(deferred)
