/*
 * Abstract base for tracked-change nodes that hands tcId and zuID each twice to EditorModel, keeps
 * time as tcTime, and offers a DiffUtil callback for list updates.
 */
package com.zoho.writer.editor.model.tc

import androidx.recyclerview.widget.DiffUtil
import com.zoho.writer.editor.model.EditorModel

/**
 * Model class for TC node in ZDOCS App.
 *
 */
abstract class TcNode (tcId: String, var start: Int, var end: Int, var action: String, zuID: String, time: String, var nodeType: String, text: String) : EditorModel(tcId, tcId, zuID, zuID, time, text) {

    val tcTime = time

    companion object{
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TcNode>(){
            override fun areItemsTheSame(old: TcNode, new: TcNode) = old.id == new.id

            // Only time, range, action and zuID are compared, so a change to text or nodeType
            // alone counts as unchanged content.
            override fun areContentsTheSame(old: TcNode, new: TcNode) = old.tcTime == new.tcTime &&
                    old.start == new.start && old.end == new.end && old.action == new.action && old.zuID == new.zuID
        }
    }

}
