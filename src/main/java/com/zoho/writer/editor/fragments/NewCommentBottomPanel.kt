/*
 * Runs a bottom panel for writing a new comment. On activity creation it registers for back
 * handling, clears the text and shows the keyboard, then after a delay tells the comments API the
 * panel is active and puts focus at the end of the text. Posting sends the text through
 * addNewComment, opens the result on the main thread, and on error shows a not-connected alert.
 * onDetach undoes the registration and disposes subscriptions.
 */
package com.zoho.writer.editor.fragments

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.DialogAction
import com.zoho.writer.editor.R
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.editor.navigation.BackNavigationReceiver
import com.zoho.writer.editor.utils.AndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch

class NewCommentBottomPanel: AddCommentBottomPanel(), BackNavigationReceiver {

    /**
     * Holds the addNewComment subscription, which onDetach disposes so no result is delivered
     * after detach.
     */
    val compositeDisposable = CompositeDisposable()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mEditorViewModel.addBackNavigation(this)
        setCommentText("")
        AndroidUtils.showSoftKeyboard(requireActivity(), addCommentEditText)
        val that = this
        val handler = Handler()
        handler.postDelayed({
            // This runs 500 ms later; if the fragment has detached by then, context is null and
            // the work is skipped.
            if (context == null) return@postDelayed
            lifecycleScope.launch {
                commentsAPI.notifyAddCommentPanelActive()
                // To Disable/collapse the selection
                pageViewAPI.collapseCursor()
                // Queued on the view so selection and focus run after the cursor collapse; a
                // selection at the text length puts the caret at the end.
                that.addCommentEditText.post {
                    that.addCommentEditText.setSelection(that.addCommentEditText.text.length)
                    that.addCommentEditText.requestFocus()
                }
            }
        }, 500)
    }

    override fun onDetach() {
        super.onDetach()
        commentsAPI.notifyAddCommentUIDestroyed()
        compositeDisposable.dispose()
        mEditorViewModel.removeBackNavigation(this)
    }

    override fun onHandleBack(): Boolean {
        val text = addCommentEditText.text.toString()
        // Returning true consumes the back press. The back press only goes through if the user
        // confirms the dialog, and the text is cleared first so the next onHandleBack returns
        // false.
        return if (!commentDone && text.isNotEmpty()) {
            val that = this
            mDataBus.alertDialogAPI.showDiscardCommentDialog { _, which ->
                if (which == DialogAction.POSITIVE) {
                    that.addCommentEditText.setText("")
                    that.mDataBus.performActivityBackPress()
                }
            }
            true
        } else false
    }

    override fun getPosText(): String = requireContext().resources.getString(R.string.ui_post)
    override fun getNegText(): String = requireContext().resources.getString(R.string.title_cancel)

    override fun onPosClick(view: View) {
        AndroidUtils.hideSoftKeyboard(requireActivity())
        val editable = addCommentEditText.editableText
        translateEditText(editable)
        val text = addCommentEditText.text.toString()

        if (commentsAPI.canProcessComments()) {
            // Set before the request so back no longer prompts to discard; reset on failure so the
            // prompt returns.
            commentDone = true
            compositeDisposable.add(pageViewAPI
                .addNewComment(text)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { mEditorViewModel.actionOpenComment(it) },
                    {
                        commentDone = false
                        editorStreams.uiStreams.alertDialogStream
                            .tryEmit(AlertDialogData.getNotConnected(resourceAPI))
                    }
                ))
        } else editorStreams.uiStreams.alertDialogStream.tryEmit(AlertDialogData.getNotConnected(resourceAPI))
    }
    override fun onNegClick(view: View) {
        AndroidUtils.hideSoftKeyboard(requireActivity())
        mDataBus.performActivityBackPress()
    }

    companion object {
        fun openFragment(activity: AppCompatActivity): NewCommentBottomPanel {
            val fm = activity.supportFragmentManager
            val fragmentTransaction = fm.beginTransaction()
            val panel = NewCommentBottomPanel()
            fragmentTransaction.setCustomAnimations(
                R.anim.bottom_top,
                R.anim.top_bottom
            )
            // Replaces the contents of bottom_area without adding a back-stack entry; commit is
            // asynchronous, so the returned panel is not attached yet.
            fragmentTransaction.replace(R.id.bottom_area, panel, "homePanel")
            fragmentTransaction.commit()
            return panel
        }
    }
}
