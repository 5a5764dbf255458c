/*
 * Wraps a concurrent map from string keys to ZWNode instances.
 */
package com.zoho.writer.editor.impl

import com.zoho.writer.editor.v8nodes.ZWNode
import java.util.concurrent.ConcurrentHashMap

data class ViewData(val views: ConcurrentHashMap<String, ZWNode>)
