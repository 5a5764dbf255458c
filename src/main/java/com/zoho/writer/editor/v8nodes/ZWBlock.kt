/*
 * Sealed block node type, serialized by EditorViewManager's companion serializer.
 */
package com.zoho.writer.editor.v8nodes

import com.zoho.writer.editor.EditorViewManager
import kotlinx.serialization.Serializable

@Serializable(with = EditorViewManager.Companion.ZWBlockSerializer::class)
sealed class ZWBlock : ZWNode()
