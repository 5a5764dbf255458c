/*
 * Shows a search bar over the editor's toolbar, passes typed queries to DocumentSearchHandler, and
 * steps through matches with the buttons or the up and down keys. The hosting activity must
 * implement DataBus, which onAttach checks. The view model is set up in onActivityCreated, but the
 * listeners are wired only after the editor is ready and the dependencies are injected. The back
 * icon and taps on the editor both go through the activity's back press, which closes this
 * fragment and the replace panel. onDetach then resets the search data and unregisters from the
 * view model.
 */
package com.zoho.writer.editor.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope

import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorStreams
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.R
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.ZWAlertDialogAPI
import com.zoho.writer.editor.delegates.ZWProgressDialogAPI
import com.zoho.writer.editor.exceptions.NotImplementedException
import com.zoho.writer.editor.impl.DocumentSearchHandler
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.navigation.BackNavigationReceiver
import com.zoho.writer.editor.navigation.EditorClickReceiver
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.utils.ToastUtils
import com.zoho.writer.editor.view.EditorSearchEditText
import com.zoho.writer.editor.view.EditorSearchKeyEventListener

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import kotlinx.coroutines.launch

class EditorSearchFragment : Fragment(), BackNavigationReceiver, EditorClickReceiver, EditorSearchKeyEventListener {

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    @Inject
    lateinit var coreData: CoreData

    @Inject
    lateinit var editorStreams: EditorStreams

    @Inject
    lateinit var searchHandler: DocumentSearchHandler

    @Inject
    lateinit var v8ManagerAPI: EditorV8ManagerAPI

    val disposable = CompositeDisposable()

    lateinit var mEditorViewModel: EditorViewModel
    /**
     * Set in onAttach to the host activity, cast to DataBus.
     */
    lateinit var mDataBus: DataBus
    lateinit var mEditText: EditorSearchEditText
    lateinit var mNextIcon: TextView
    lateinit var mPreviousIcon: TextView
    lateinit var mBackIcon: TextView

    companion object {
        /**
         * Replaces whatever sits in the activity's content container and uses fade animations for
         * enter, exit and pop. The transaction is not added to the back stack, so closing goes
         * through removeFragment. commit() is asynchronous, so the returned fragment is not
         * attached yet when the caller gets it.
         */
        fun openFragment(activity: AppCompatActivity): EditorSearchFragment {
            val fragmentManager = activity.supportFragmentManager
            val fragTransaction = fragmentManager.beginTransaction()
            val editorSearchFragment = EditorSearchFragment()
            fragTransaction.setCustomAnimations(
                    R.anim.fade_in,
                    R.anim.fade_out,
                    R.anim.fade_in,
                    R.anim.fade_out
            )
            fragTransaction.replace(android.R.id.content, editorSearchFragment, "EditorSearchPanel")
            fragTransaction.commit()
            return editorSearchFragment
        }

        /**
         * Finds the fragment by the same tag as openFragment and does nothing if it is absent.
         * commitAllowingStateLoss lets the removal go through even after the activity has saved
         * its state.
         */
        fun removeFragment(activity: AppCompatActivity) {
            val fragment: Fragment? = activity.supportFragmentManager.findFragmentByTag("EditorSearchPanel")
            fragment?.let {
                activity.supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }
    }

    interface DataBus {
        val alertDialogAPI: ZWAlertDialogAPI
        val progressDialogAPI: ZWProgressDialogAPI
        suspend fun getStatusBarSize(): Int
        val actionBarSize: Int
        fun performActivityBackPress()
    }

    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        // Fails fast: the layout and back handling below depend on the host's DataBus members.
        if (activity !is DataBus) {
            throw NotImplementedException()
        }
        mDataBus = activity
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.editor_search_fragment_new, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBackIcon = view.findViewById(R.id.find_back)
        mEditText = view.findViewById(R.id.findEdittext)
        mNextIcon = view.findViewById(R.id.findNext)
        mPreviousIcon = view.findViewById(R.id.findPrevious)
        mEditText.setEditorSearchKeyEventListener(this)

        // Looked up in the activity rather than in this fragment, so the activity layout must
        // contain editor_toolbar.
        val toolbar = requireActivity().findViewById<RelativeLayout>(R.id.editor_toolbar)

        // Place the search bar at the toolbar's position
        val locationOnScreen = IntArray(2)
        toolbar.getLocationInWindow(locationOnScreen)
        val params = view.layoutParams as FrameLayout.LayoutParams
        // Gives the bar the action bar's height and a top margin equal to the toolbar's y in the
        // window. For example, a toolbar at y = 72 px gives a 72 px margin, so the bar covers the
        // toolbar exactly.
        params.height = mDataBus.actionBarSize
        params.setMargins(0, locationOnScreen[1], 0, 0)
        view.layoutParams = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so this fragment shares the view model instance with the editor.
        mEditorViewModel = ViewModelProviders.of(requireActivity(), EditorActivity.getViewModelFactory(activity as EditorActivity)).get(EditorViewModel::class.java)
        mEditorViewModel.addBackNavigation(this)
        mEditorViewModel.addEditorClickReceiver(this)

        // Paired with notifyFindInActive in onDetach.
        mEditorViewModel.notifyFindActive()

        lifecycleScope.launch {
            // Suspends until the editor is ready. Only after that can injection run, and every
            // step below uses the injected fields.
            mEditorViewModel.suspendTillEditorReady()
            mEditorViewModel.editorComponent.inject(this@EditorSearchFragment)
            // An editable document gets the replace panel under the bar; onHandleBack closes both.
            if (appSettingsAPI.isDocumentEditable()) coreData.showReplacePanel()

            // Runs in its own coroutine so the setup below does not wait on the collection.
            lifecycleScope.launch {
                searchHandler.findNodesStream.collectFindNodes(this@EditorSearchFragment)
            }

            mEditText.addTextChangedListener(EditorSearchTextWatcher(this@EditorSearchFragment))

            mEditText.setOnEditorActionListener { _, _, _ ->
                val searchString = mEditText.text!!.toString().replace("\n".toRegex(), " ")
                if (searchString.isEmpty()) {
                    ToastUtils.makeToastLong(
                        activity,
                        getString(R.string.toast_enter_valid_txt)
                    )
                    return@setOnEditorActionListener true
                }
                AndroidUtils.hideSoftKeyboard(activity!!)
                // The search runs in its own coroutine, so the listener returns right away.
                lifecycleScope.launch {
                    searchHandler.performSearch(searchString)
                }
                true
            }

            mPreviousIcon.setOnClickListener {
                searchHandler.onClickPrevious()
            }

            mNextIcon.setOnClickListener {
                searchHandler.onClickNext()
            }

            mBackIcon.setOnClickListener {
                mDataBus.performActivityBackPress()
            }
            // Posted to the looper of the current thread so that focus and the keyboard are
            // requested after the current setup has finished.
            Handler().post {
                setFocusable()
                AndroidUtils.showSoftKeyboard(context!!, mEditText)
            }
        }
    }

    /**
     * Turns on only the focus and cursor properties that are off, then requests focus if the field
     * lacks it.
     */
    private fun setFocusable() {
        if (!mEditText.isFocusable) {
            mEditText.isFocusable = true
        }
        if (!mEditText.isFocusableInTouchMode) {
            mEditText.isFocusableInTouchMode = true
        }
        if (!mEditText.isCursorVisible) {
            mEditText.isCursorVisible = true
        }
        if (!mEditText.hasFocus()) {
            mEditText.requestFocus()
        }
    }

    /**
     * Closes both the search bar and the replace panel, hides the keyboard and stops receiving
     * back events. Returning true marks the back press as handled.
     */
    override fun onHandleBack(): Boolean {
        removeFragment(requireActivity() as AppCompatActivity)
        ReplaceBottomPanel.removeFragment(requireActivity() as AppCompatActivity)
        activity?.let {
            AndroidUtils.hideSoftKeyboard(it)
        }
        mEditorViewModel.removeBackNavigation(this)
        return true
    }

    /**
     * Unregisters first, then routes through the activity's back press, so a tap on the editor
     * closes search the same way as the back icon.
     */
    override fun onClickOnEditor(): Boolean {
        mEditorViewModel.removeEditorClickReceiver(this)
        mDataBus.performActivityBackPress()
        return true
    }

    override fun onDetach() {
        super.onDetach()
        // Detach can happen before the editor is ready or before onActivityCreated, so each
        // cleanup step is guarded.
        if(this::searchHandler.isInitialized){
            searchHandler.resetData()
        }
        if(this::mEditorViewModel.isInitialized){
            mEditorViewModel.removeBackNavigation(this)
            mEditorViewModel.removeEditorClickReceiver(this)
            mEditorViewModel.notifyFindInActive()
        }
        disposable.dispose()
    }

    override fun onKeyEvent(keyEvent: KeyEvent): Boolean {
        // With no matches, or before injection, the key is left unconsumed so its default handling
        // still applies.
        if (!this::searchHandler.isInitialized || searchHandler.findNodesStream.value.isEmpty()) {
            return false
        }
        // Down moves to the next match and up to the previous one. Other keys return false and
        // pass through.
        return if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            searchHandler.onClickNext()
            true
        } else if (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            searchHandler.onClickPrevious()
            true
        } else {
            false
        }
    }
}
