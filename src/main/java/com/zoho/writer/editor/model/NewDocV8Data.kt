package com.zoho.writer.editor.model

import com.eclipsesource.v8.V8Object

/**
 * A read or write of the new document's content asked for by the engine; deferred is the engine's
 * promise to settle.
 */
abstract class NewDocV8Data(val deferred: V8Object)
