/*
 * openFragment adds the bar over android.R.id.content, and onAttach takes the host as DataBus.
 * onActivityCreated gets the shared EditorViewModel, registers the bar for back handling and
 * injects the four APIs, so the @Inject fields are unset before then. Typing feeds
 * DocumentSearchHandler.updateAllOccurrences, whose findNodesLiveData updates the "n/total"
 * counter. The next and previous buttons go through moveTo, which sets the handler's currentNode
 * and asks the host to select that range. Back closes both this bar and the replace panel, and
 * detaching has the handler reset its data.
 */
package com.zoho.writer.zeditor.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.zoho.writer.zeditor.AppSettingsAPI
import com.zoho.writer.zeditor.DocumentManagerAPI
import com.zoho.writer.zeditor.DocumentSearchHandler
import com.zoho.writer.zeditor.EditorActivity
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.ZWSelectionAPI
import com.zoho.writer.zeditor.backpress.BackNavigationReceiver
import com.zoho.writer.zeditor.model.FindNode
import com.zoho.writer.zeditor.rx.exceptions.NotImplementedException
import com.zoho.writer.zeditor.utils.AndroidUtils
import com.zoho.writer.zeditor.viewmodel.EditorViewModel
import javax.inject.Inject

/**
 * Search bar laid over the editor toolbar: finds every occurrence of the typed text, steps through
 * them and opens the replace panel.
 */
class EditorSearchFragment : Fragment(), BackNavigationReceiver {

    /**
     * Set by the editor component's inject call in onActivityCreated.
     */
    @Inject
    lateinit var selectionAPI: ZWSelectionAPI

    @Inject
    lateinit var searchHandler: DocumentSearchHandler

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    @Inject
    lateinit var documentManagerAPI: DocumentManagerAPI

    lateinit var mEditorViewModel: EditorViewModel
    /**
     * The host activity, stored in onAttach once it is known to implement this interface.
     */
    lateinit var mDataBus: DataBus
    lateinit var mEditText: EditText
    lateinit var mCountView: TextView

    /**
     * Lets the fragment size itself, open and close the replace panel, select a match's range and
     * pass back presses to the activity, without knowing the activity's class.
     */
    interface DataBus {
        fun getActionBarSize(): Int
        fun getStatusBarSize(): Int
        fun showReplaceFragment()
        fun closeReplaceFragment()
        fun focusAt(start: Int, end: Int)
        fun performActivityBackPress()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement DataBus.
        if (context !is DataBus) {
            throw NotImplementedException()
        }
        mDataBus = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.editor_search_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a view missing from the layout fail at once with a NullPointerException.
        mEditText = view.findViewById<EditText>(R.id.findEdittext)!!
        mCountView = view.findViewById<TextView>(R.id.findCount)!!
        // The bar takes the action bar's height, just below the status bar.
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.height = mDataBus.getActionBarSize()
        params.setMargins(0, mDataBus.getStatusBarSize(), 0, 0)
        view.layoutParams = params
        // The back arrow goes through the activity's back press rather than removing the bar
        // itself.
        view.findViewById<View>(R.id.find_back)!!.setOnClickListener { mDataBus.performActivityBackPress() }
        // With no current match, currentNode is null and the click does nothing. Otherwise the
        // handler picks the neighbour, and moveTo also ignores a null neighbour.
        view.findViewById<View>(R.id.findNext)!!.setOnClickListener { moveTo(searchHandler.currentNode?.let { searchHandler.getNextNode(it) }) }
        view.findViewById<View>(R.id.findPrevious)!!.setOnClickListener { moveTo(searchHandler.currentNode?.let { searchHandler.getPreviousNode(it) }) }
        // Only the replace panel opens; the search bar stays.
        view.findViewById<View>(R.id.findReplace)!!.setOnClickListener { mDataBus.showReplaceFragment() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to the activity, so this is the same EditorViewModel that the
        // activity and its other fragments use.
        mEditorViewModel = ViewModelProviders.of(requireActivity(), EditorActivity.getViewModelFactory(activity as EditorActivity)).get(EditorViewModel::class.java)
        mEditorViewModel.addBackNavigation(this)
        // Injection runs here, after onViewCreated, so the @Inject fields are usable only from
        // this point on.
        mEditorViewModel.documentViewModel.editorComponent.inject(this)

        searchHandler.findNodesLiveData.observe(viewLifecycleOwner, Observer<List<FindNode>> { nodes ->
            val current = searchHandler.currentNode
            // No matches or no current match shows 0/0; otherwise the counter shows the current
            // match's 1-based index, so the third of 7 shows 3/7. If the current match is not in
            // the list, indexOf gives -1 and the text reads 0/n.
            mCountView.text = if (nodes.isEmpty() || current == null) "0/0" else "${nodes.indexOf(current) + 1}/${nodes.size}"
        })
        mEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Newlines become spaces before searching, so a pasted "a\nb" searches for "a b".
                searchHandler.updateAllOccurrences(s.toString().replace("\n", " "))
                // After each new search, the editor jumps to the handler's current match, but only
                // if there are matches.
                searchHandler.currentNode?.let { if (searchHandler.findNodes.isNotEmpty()) moveTo(it) }
            }
        })
        mEditText.requestFocus()
        // The keyboard opens at once so the user can type without tapping the field.
        AndroidUtils.showSoftKeyboard(requireContext(), mEditText)
    }

    /** Makes the node the current match and shows it in the editor. */
    private fun moveTo(node: FindNode?) {
        if (node == null) {
            return
        }
        // Storing the match in the handler lets next, previous and the LiveData counter continue
        // from it.
        searchHandler.currentNode = node
        val nodes = searchHandler.findNodes
        mCountView.text = "${nodes.indexOf(node) + 1}/${nodes.size}"
        // The host selects the match's range in the document.
        mDataBus.focusAt(node.nodeStart, node.nodeEnd)
    }

    /** Closes this bar and the replace panel together. */
    override fun onHandleBack(): Boolean {
        removeFragment(requireActivity() as AppCompatActivity)
        // The replace panel is closed here because it must not outlive the search bar.
        mDataBus.closeReplaceFragment()
        activity?.let { AndroidUtils.hideSoftKeyboard(it) }
        // The bar unregisters so that later back presses no longer reach it.
        mEditorViewModel.removeBackNavigation(this)
        return true
    }

    override fun onDetach() {
        super.onDetach()
        // The isInitialized guards cover a detach before onActivityCreated ran, when the injected
        // field and the view model were never set and reading them would throw.
        if (this::searchHandler.isInitialized) {
            searchHandler.resetData()
        }
        if (this::mEditorViewModel.isInitialized) {
            mEditorViewModel.removeBackNavigation(this)
        }
    }

    companion object {
        /** Replaces whatever is in the activity's content container's top with the search bar. */
        fun openFragment(activity: AppCompatActivity): EditorSearchFragment {
            val editorSearchFragment = EditorSearchFragment()
            // The bar is added on top of the content rather than swapped in, under the tag that
            // removeFragment looks up. Because commit is asynchronous, the returned fragment is
            // not yet attached.
            activity.supportFragmentManager.beginTransaction()
                    .add(android.R.id.content, editorSearchFragment, "EditorSearchPanel")
                    .commit()
            return editorSearchFragment
        }

        fun removeFragment(activity: AppCompatActivity) {
            // Nothing happens when no fragment with this tag is present.
            activity.supportFragmentManager.findFragmentByTag("EditorSearchPanel")?.let {
                // commitAllowingStateLoss lets the removal go through even after the activity has
                // saved its state.
                activity.supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
        }
    }
}
