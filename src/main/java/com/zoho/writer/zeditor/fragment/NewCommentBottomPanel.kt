/*
 * Shows a bottom panel for writing a new comment on the current selection. openFragment slides it
 * into bottom_area. onActivityCreated selects the current word, registers the selection with
 * contextualCommentsAPI, opens the keyboard and highlights the range with AddCommentSpan, then
 * re-applies the highlight after every render. onDetach removes the highlight and ends the comment
 * UI. Post sends the text and opens the created comment. Back with unsent text asks before
 * discarding it.
 */
package com.zoho.writer.zeditor.fragment

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.backpress.BackNavigationReceiver
import com.zoho.writer.zeditor.span.AddCommentSpan
import com.zoho.writer.zeditor.utils.AndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class NewCommentBottomPanel : AddCommentBottomPanel(), BackNavigationReceiver {
    /**
     * Holds the post request, which is disposed in onDetach so a result arriving after the panel
     * has gone is dropped.
     */
    val compositeDisposable = CompositeDisposable()

    companion object {
        // Replaces whatever is in bottom_area under the tag "homePanel". commit() is asynchronous,
        // so the returned panel is not yet attached when this returns.
        fun openFragment(activity: AppCompatActivity): NewCommentBottomPanel {
            val transaction = activity.supportFragmentManager.beginTransaction()
            val newCommentFragment = NewCommentBottomPanel()
            transaction.setCustomAnimations(R.anim.bottom_top, R.anim.top_bottom)
            transaction.replace(R.id.bottom_area, newCommentFragment, "homePanel")
            transaction.commit()
            return newCommentFragment
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registered so onHandleBack gets back presses while the panel is open. onDetach
        // unregisters it.
        mEditorViewModel.addBackNavigation(this)
        // Runs before the selection is read on the next line, so the comment range is the
        // selection after this call.
        mDataBus.selectCurrentWord()
        // The comment goes on the selection the panel opens on; onDetach ends it (actionAddCommentUIDestroyed).
        editorActionsAPI.getCurrentSelection().let { contextualCommentsAPI.actionAddCommentUIInitiated(it.start, it.end) }
        setCommentText("")
        AndroidUtils.showSoftKeyboard(activity!!, addCommentEditText)
        // Once the panel is shown, highlight the commented range and move focus to the comment field
        Handler().postDelayed({
            // The panel may have been detached during the 500 ms delay, and the context check
            // skips the work in that case.
            if (this@NewCommentBottomPanel.context != null) {
                contextualCommentsAPI.getAddCommentSelection()!!.let {
                    mDataBus.setSpan(it.start, it.end, AddCommentSpan(context!!))
                    mDataBus.focusAt(it.start, it.start)
                    // Posted to the field's queue so the cursor moves to the end of the text after
                    // the pending view work.
                    addCommentEditText.post {
                        addCommentEditText.setSelection(addCommentEditText.text.length)
                        addCommentEditText.requestFocus()
                    }
                }
            }
        }, 500L)
        // Re-apply the highlight after every render
        mEditorViewModel.renderingCallbackLiveData.observe(this, Observer {
            if (this@NewCommentBottomPanel.context != null) {
                contextualCommentsAPI.getAddCommentSelection()!!.let {
                    // The old span is removed first so repeated renders do not stack several spans
                    // over one range.
                    mDataBus.removeSpan(it.start, it.end, AddCommentSpan::class.java)
                    mDataBus.setSpan(it.start, it.end, AddCommentSpan(context!!))
                }
            }
        })
    }

    override fun onDetach() {
        super.onDetach()
        // The !! throws if no add-comment selection is recorded at this point.
        val addCommentSelection = contextualCommentsAPI.getAddCommentSelection()!!
        mDataBus.removeSpan(addCommentSelection.start, addCommentSelection.end, AddCommentSpan::class.java)
        compositeDisposable.dispose()
        contextualCommentsAPI.actionAddCommentUIDestroyed()
        mEditorViewModel.removeBackNavigation(this)
    }

    override fun onHandleBack(): Boolean {
        val commentText = addCommentEditText.text.toString()
        // Only text that is unsent and not empty prompts. Returning true tells the caller the
        // press was consumed, and false lets it be handled elsewhere.
        if (!commentDone && commentText.isNotEmpty()) {
            mDataBus.alertDialogAPI.showDiscardCommentDialog(MaterialDialog.SingleButtonCallback { materialDialog, dialogAction ->
                if (dialogAction == DialogAction.POSITIVE) {
                    // Clearing the text first means the repeated back press finds empty text, so
                    // onHandleBack returns false and the panel can close.
                    addCommentEditText.setText("")
                    mDataBus.performActivityBackPress()
                }
            })
            return true
        }
        return false
    }

    override fun getPosText(): String {
        return context!!.resources.getString(R.string.ui_post)
    }

    override fun getNegText(): String {
        return context!!.resources.getString(R.string.title_cancel)
    }

    override fun onPosClick(view: View) {
        AndroidUtils.hideSoftKeyboard(activity!!)
        // This runs on the editable before the text is read, so the posted string includes
        // whatever it changes.
        AddCommentBottomPanel.translateEditText(addCommentEditText.editableText)
        val commentText = addCommentEditText.text.toString()
        // If comments can't be processed, nothing is sent and alert 44 is raised instead.
        if (contextualCommentsAPI.canProcessComments()) {
            // Set before the request finishes, so back presses no longer ask to discard; a failed
            // post clears it again.
            commentDone = true
            compositeDisposable.add(editorActionsAPI.addNewComment(commentText)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // On success, the comment emitted by the request is opened.
                        mEditorViewModel.actionOpenComment(it)
                    }, Consumer {
                        commentDone = false
                        editorStreams.uiAlertStream.accept(44)
                    }))
        } else {
            editorStreams.uiAlertStream.accept(44)
        }
    }

    override fun onNegClick(view: View) {
        AndroidUtils.hideSoftKeyboard(activity!!)
        // Cancel closes the panel with an activity back press.
        mDataBus.performActivityBackPress()
    }
}
