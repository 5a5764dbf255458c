/*
 * Configures the track-changes bottom panel's action controls for one change. Fillable field value
 * updates get the note view and a standalone reject button, and the method returns early. Any
 * other change gets the review layout, whose comment pager buttons are relabelled: the reply slot
 * becomes accept (tick icon) and the resolve slot becomes reject (close icon). Each slot is
 * enabled or dimmed according to app settings.
 */
package com.zoho.writer.editor.fragments

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.zoho.writer.editor.R
import com.zoho.writer.editor.model.EditorModel
import com.zoho.writer.editor.model.tc.TCFillableFieldValueUpdate
import com.zoho.writer.editor.model.tc.TcNode

internal suspend fun TCBottomPanel.animatePagerPanel(
    model: EditorModel
) {
    var resolveBtnLayout: LinearLayout
    var acceptText: String
    // The cast throws ClassCastException for a model that is not a TcNode, and it smart-casts
    // model so zuID can be read below.
    model as TcNode
    // The early return means the pager buttons are never looked up or changed for fillable field
    // updates.
    if (model is TCFillableFieldValueUpdate) {
        noteView.visibility = View.VISIBLE
        tcRejectButton.visibility = View.VISIBLE
        reviewActionLayout.visibility = View.GONE
        return
    }
    noteView.visibility = View.GONE
    tcRejectButton.visibility = View.GONE
    reviewActionLayout.visibility = View.VISIBLE

    val inflatedPanel = inflatedCommentPagerPanel

    resolveBtnLayout = inflatedPanel.findViewById(R.id.comment_pager_resolve_layout)
    val resolveButton = resolveBtnLayout.findViewById<TextView>(R.id.comment_pager_resolve_text)
    val resolveIcon = resolveBtnLayout.findViewById<TextView>(R.id.comment_pager_resolve_icon)

    val addReplyBtnLayout = inflatedPanel.findViewById<LinearLayout>(R.id.comment_pager_reply_layout)
    val addReplyButton = inflatedPanel.findViewById<TextView>(R.id.comment_pager_reply_text)
    val addReplyIcon = inflatedPanel.findViewById<TextView>(R.id.comment_pager_reply_icon)

    val appSettings = appSettingsAPI

    // The reply slot carries the accept action, the resolve slot the reject action.
    val addReplyEnabled = appSettings.canEnableAccept()
    // Only the reject permission depends on the change itself, through its zuID.
    val resolveEnabled = appSettings.canEnableReject(model.zuID)

    // Each context!! throws NullPointerException if the panel has no context.
    val tick: String = context!!.resources.getString(R.string.tick)
    val cancel: String = context!!.resources.getString(R.string.close)
    acceptText = context!!.resources.getString(R.string.ui_accept).uppercase()
    val rejectText = context!!.resources.getString(R.string.ui_reject).uppercase()

    // A disabled slot is also drawn at 0.3 alpha, while an enabled one stays fully opaque.
    val alpha1 = if (resolveEnabled) 1.0f else 0.3f
    resolveBtnLayout.isEnabled = resolveEnabled
    resolveBtnLayout.alpha = alpha1
    resolveButton.text = rejectText
    resolveIcon.text = cancel

    val alpha2 = if (addReplyEnabled) 1.0f else 0.3f
    addReplyBtnLayout.isEnabled = addReplyEnabled
    addReplyBtnLayout.alpha = alpha2
    addReplyButton.text = acceptText
    addReplyIcon.text = tick
}
