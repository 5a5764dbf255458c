/*
 * Provides a bottom panel for replacing search matches, with a text box and Replace and Replace
 * All buttons. The host activity must implement DataBus. Once the activity is created, the panel
 * takes the activity-scoped EditorViewModel and injects the search handler and the settings from
 * its editor component. A read-only document makes the panel trigger a back press and stop there.
 * Otherwise the panel watches the search handler's matches to enable or dim the buttons. It sends
 * the typed text to a single or an all-matches replace, and registers itself as a window touch
 * receiver whose bounds are its visible area.
 */
package com.zoho.writer.zeditor.fragment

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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.DocumentSearchHandler
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.backpress.WindowTouchReceiver
import com.zoho.writer.zeditor.dialog.ZWAlertDialogAPI
import com.zoho.writer.zeditor.dialog.ZWProgressDialogAPI
import com.zoho.writer.zeditor.model.FindNode
import com.zoho.writer.zeditor.rx.exceptions.NotImplementedException
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.utils.CommonUtils
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import com.zoho.writer.zutils.general.Logger
import javax.inject.Inject

class ReplaceBottomPanel : BaseBottomPanel(), WindowTouchReceiver {

    lateinit var mInflatedView: RelativeLayout

    lateinit var mEditorViewModel: EditorViewModel

    lateinit var mDataBus: DataBus

    /**
     * Reused by getViewBounds on every call, so callers get this same Rect instance each time.
     */
    val viewRect = Rect()

    @Inject
    lateinit var searchHandler: DocumentSearchHandler

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    interface DataBus {

        val progressDialogAPI: ZWProgressDialogAPI

        val alertDialogAPI: ZWAlertDialogAPI

        fun performActivityBackPress()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DataBus) {
            mDataBus = context
        } else {
            // Attaching to a host that does not implement DataBus fails right away.
            throw NotImplementedException()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Undoes the registration made in onActivityCreated.
        mEditorViewModel.removeWindowTouchReceiver(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mInflatedView = inflater.inflate(R.layout.replace_fragment, container, false) as RelativeLayout
        val editText = mInflatedView.findViewById<EditText>(R.id.word_box)!!
        editText.text.clear()
        return mInflatedView
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val editText = mInflatedView.findViewById<EditText>(R.id.word_box)!!
        val replaceTextView = mInflatedView.findViewById<TextView>(R.id.replace)!!
        val replaceAllTextView = mInflatedView.findViewById<TextView>(R.id.replaceAll)!!

        // Scoping the view model to the activity gives the same instance the editor uses. The
        // inject call that follows must run before searchHandler or appSettingsAPI is read.
        mEditorViewModel = ViewModelProviders.of(activity!!, EditorActivity.getViewModelFactory(activity as EditorActivity)).get(EditorViewModel::class.java)
        mEditorViewModel.documentViewModel.editorComponent.inject(this)

        // For a non-editable document the panel asks the host to go back, and it skips touch
        // registration and listener setup.
        if(!appSettingsAPI.isDocumentEditable()) {
            mDataBus.performActivityBackPress()
            return
        }

        mEditorViewModel.addWindowTouchReceiver(this)

        searchHandler.findNodesLiveData.observe(this, object : Observer<List<FindNode>> {
            override fun onChanged(t: List<FindNode>) {
                // The buttons change only when the enabled state actually flips. A non-empty match
                // list restores full opacity, and an empty one dims both buttons to 0.2 and
                // disables them.
                if(t.isNotEmpty()) {
                    if (!replaceTextView.isEnabled) {
                        replaceTextView.isEnabled = true
                        replaceTextView.alpha = 1f
                        replaceAllTextView.isEnabled = true
                        replaceAllTextView.alpha = 1f
                    }
                } else {
                    if (replaceTextView.isEnabled) {
                        replaceTextView.isEnabled = false
                        replaceTextView.alpha = 0.2f
                        replaceAllTextView.isEnabled = false
                        replaceAllTextView.alpha = 0.2f
                    }
                }

            }

        })

        replaceTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Logger.addEvent("REPLACE")
                // Newlines become spaces before escaping, so "a\nb" is sent as the escaped form of
                // "a b".
                val replaceEnter = CommonUtils.escapeJava(editText.text.toString().replace("\n"," ",false))
                searchHandler.replaceCurrentNode(replaceEnter)
                // Checked after the replace. Once no matches remain, the keyboard is hidden.
                if (searchHandler.findNodes.isEmpty()) {
                    AndroidUtils.hideSoftKeyboard(activity!!)
                }
            }
        })

        replaceAllTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                Logger.addEvent("REPLACE ALL")
                // Uses the same newline flattening and escaping as the single replace.
                val replaceAllEnter = CommonUtils.escapeJava(editText.text.toString().replace("\n"," ",false))
                searchHandler.replaceAllNodes(replaceAllEnter)
                if (searchHandler.findNodes.isEmpty()) {
                    AndroidUtils.hideSoftKeyboard(activity!!)
                }
            }
        })

    }

    companion object {

        fun openFragment(activity: AppCompatActivity): ReplaceBottomPanel {
            val replaceBottomPanel = ReplaceBottomPanel()
            val fragmentManager = activity.supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(R.anim.bottom_top, R.anim.top_bottom);
            // Replacing in bottom_area swaps out whatever panel is there. The commit is scheduled,
            // so the returned instance may not be attached yet.
            fragmentTransaction.replace(R.id.bottom_area, replaceBottomPanel, "ReplacePanel")
            fragmentTransaction.commit()
            return replaceBottomPanel
        }

    }

    override fun getViewBounds(): Rect {
        // The panel's on-screen area is written into viewRect.
        mInflatedView.getGlobalVisibleRect(viewRect)
        return viewRect
    }

    override fun onHandleTouch(ev: MotionEvent): Boolean {
        // Returning false leaves every touch unconsumed, so the panel only reports its bounds.
        return false
    }
}
