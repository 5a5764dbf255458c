package com.zoho.writer.editor

import com.eclipsesource.v8.V8Object

/**
 * A read or write of the meta collection asked for by the engine; deferred is the engine's promise
 * to settle.
 */
abstract class MetaV8Data(val deferred: V8Object)
