/*
 * Abstract base for tracked changes shown in a list. It declares the accept, reject and removal
 * operations, plus a DiffUtil callback for list updates.
 */
package com.zoho.writer.zeditor.trackchange.model

import androidx.recyclerview.widget.DiffUtil
import com.zoho.writer.zeditor.comments.EditorModel

/**
 * tcId and zuID are each passed twice to EditorModel.
 */
abstract class TcNode(
    tcId: String,
    var start: Int,
    var end: Int,
    var action: String,
    zuID: String,
    time: String,
    var nodeType: String,
    text: String
) : EditorModel(tcId, tcId, zuID, zuID, time, text) {

    abstract fun removeTcStyle(processSubNode: Boolean)

    abstract fun removeContent(processSubNode: Boolean)

    abstract fun acceptChanges()

    abstract fun rejectChanges()

    abstract fun canDeleteTheRange()

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<TcNode> = object : DiffUtil.ItemCallback<TcNode>() {
            override fun areItemsTheSame(oldItem: TcNode, newItem: TcNode): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: TcNode, newItem: TcNode): Boolean {
                // Nodes with the same id count as changed only when time, start, end, action or
                // zuID differ. nodeType and text are not compared.
                return oldItem.time == newItem.time && oldItem.start == newItem.start && oldItem.end == newItem.end && oldItem.action == newItem.action && oldItem.zuID == newItem.zuID;
            }
        }

    }
}
