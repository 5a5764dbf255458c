/*
 * Shows the bottom bar that replaces search matches with typed text, working on the matches held
 * by the injected DocumentSearchHandler. On view creation it injects itself from the activity's
 * EditorViewModel component. If the document is not editable, it triggers the host's back press
 * instead. Otherwise it registers as a window touch receiver, ties both buttons' enabled state to
 * the match stream, and wires each button to a replace call. onDetach undoes the registration, and
 * removeFragment closes the panel from outside.
 */
package com.zoho.writer.editor.fragments

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.R
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.ZWAlertDialogAPI
import com.zoho.writer.editor.delegates.ZWProgressDialogAPI
import com.zoho.writer.editor.exceptions.NotImplementedException
import com.zoho.writer.editor.impl.DocumentSearchHandler
import com.zoho.writer.editor.navigation.WindowTouchReceiver
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.utils.CommonUtils

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * The replace bar under the search: replaces the current match or every match with the text
 * typed in it. Both buttons stay dimmed while the search has no match; a document that cannot be
 * edited closes the panel at once.
 */
class ReplaceBottomPanel : BaseBottomPanel(), WindowTouchReceiver {

    /**
     * Set by editorComponent.inject in onViewCreated; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var searchHandler: DocumentSearchHandler

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    /**
     * Set in onCreateView; getViewBounds reads it, so bounds are only available once the view
     * exists.
     */
    lateinit var mInflatedView: RelativeLayout
    lateinit var mEditorViewModel: EditorViewModel
    /**
     * The hosting activity itself, cast in onAttach.
     */
    lateinit var mDataBus: DataBus
    /**
     * One Rect reused by every getViewBounds call, so callers get the same object back each time
     * and should not keep it.
     */
    private val viewRect = Rect()

    /**
     * Must be implemented by the hosting activity; onAttach throws NotImplementedException
     * otherwise.
     */
    interface DataBus {
        val progressDialogAPI: ZWProgressDialogAPI
        val alertDialogAPI: ZWAlertDialogAPI
        fun performActivityBackPress()
    }

    companion object {
        /** Closes the panel (the bottom panel manager adds it untagged); the mode's own panel comes back. */
        fun removeFragment(activity: AppCompatActivity) {
            // Finds the panel by type rather than by tag; when none is attached, it returns
            // without touching the panels.
            val fragment = activity.supportFragmentManager.fragments.firstOrNull { it is ReplaceBottomPanel } ?: return
            // commitAllowingStateLoss lets the removal go through even after the activity has
            // saved its state.
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
            (activity as EditorActivity).mEditorViewModel.coreData.showPreviousPanel()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time when the host does not implement DataBus, before any view is
        // built.
        mDataBus = context as? DataBus ?: throw NotImplementedException()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mInflatedView = inflater.inflate(R.layout.replace_fragment, container, false) as RelativeLayout
        return mInflatedView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val editText = view.findViewById<EditText>(R.id.word_box)
        val replaceTextView = view.findViewById<TextView>(R.id.replace)
        val replaceAllTextView = view.findViewById<TextView>(R.id.replaceAll)
        // Takes the activity-scoped view model, so this panel shares the editor's state; the cast
        // requires the host to be an EditorActivity.
        mEditorViewModel = ViewModelProviders.of(requireActivity(), EditorActivity.getViewModelFactory(activity as EditorActivity))
            .get(EditorViewModel::class.java)
        // Must run before the coroutine below, which reads appSettingsAPI and searchHandler.
        mEditorViewModel.editorComponent.inject(this)
        viewLifecycleOwner.lifecycleScope.launch {
            // When the document is not editable, the panel closes through a back press; the touch
            // receiver and click listeners are never set up, so onDetach finds nothing to remove
            // beyond a no-op.
            if (!appSettingsAPI.isDocumentEditable()) {
                mDataBus.performActivityBackPress()
                return@launch
            }
            mEditorViewModel.addWindowTouchReceiver(this@ReplaceBottomPanel)
            // Collecting the match stream suspends for as long as it runs, so it gets its own
            // child coroutine; otherwise the click listeners below would never be set.
            launch {
                searchHandler.findNodesStream.collect { nodes ->
                    val enabled = nodes.isNotEmpty()
                    for (button in listOf(replaceTextView, replaceAllTextView)) {
                        button.isEnabled = enabled
                        // Dims both buttons to 0.2 alpha while there are no matches, and restores
                        // full opacity when there is at least one.
                        button.alpha = if (enabled) 1f else 0.2f
                    }
                }
            }
            replaceTextView.setOnClickListener {
                replace(editText) { searchHandler.replaceCurrentNode(it) }
            }
            replaceAllTextView.setOnClickListener {
                replace(editText) { searchHandler.replaceAllNodes(it) }
            }
        }
    }

    /** Sends the typed text, on one line, to the search; the keyboard goes once no match is left. */
    private fun replace(editText: EditText, action: suspend (String) -> Unit) {
        // Newlines become spaces before escaping; for example, "a\nb" is sent as the escaped form
        // of "a b", so a replacement never spans lines.
        val text = CommonUtils.escapeJava(editText.text.toString().replace("\n", " "))
        viewLifecycleOwner.lifecycleScope.launch {
            action(text)
            // Reads the match list after the replacement completes. For example, a replace-all
            // that leaves zero matches hides the keyboard, while a single replace with matches
            // left keeps it open.
            if (searchHandler.findNodesStream.value.isEmpty()) {
                AndroidUtils.hideSoftKeyboard(requireActivity())
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        // The guard covers a detach that happens before onViewCreated ever set the view model.
        if (this::mEditorViewModel.isInitialized) mEditorViewModel.removeWindowTouchReceiver(this)
    }

    /**
     * Reports the panel's on-screen area to the window touch handling.
     */
    override fun getViewBounds(): Rect {
        mInflatedView.getGlobalVisibleRect(viewRect)
        return viewRect
    }

    /**
     * Returns false for every touch, so the panel handles none of them itself.
     */
    override fun onHandleTouch(ev: MotionEvent): Boolean = false
}
