/*
 * Search bar fragment that passes typed text, debounced by 300 ms, into DashboardActivity's view
 * model. openFragment places a new instance into R.id.search_fragment with the starting term in
 * its arguments and adds it to the back stack. onCreate reads that term, onCreateView builds the
 * bar and its listeners, and onActivityCreated seeds the field, which itself schedules the first
 * search. The text watcher and clearSearchData share the handler, runnable and isRunning flag so
 * that at most one search is pending. The host activity must be a DashboardActivity for a search
 * to reach its view model.
 */
package com.zoho.writer.activity

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.zoho.writer.R
import com.zoho.writer.view.SearchViewEditText
import com.zoho.writer.view.TextAwesome
import com.zoho.writer.zeditor.ActivityHolder
import com.zoho.writer.zeditor.utils.AndroidUtils

class SearchFragment: Fragment() {

    /**
     * True from posting a search until it runs or is cancelled; it also guards removeCallbacks,
     * since runnable is lateinit and unset before the first post.
     */
    internal var isRunning = false
    /**
     * Built with no looper argument, so it posts to the looper of the thread that created the
     * fragment.
     */
    internal var handler = Handler()
    internal lateinit var runnable: Runnable
    var preInitValue: String? = null
    lateinit var inflatedView: View
    companion object {

        const val SEARCH_KEY = "search_key"

        fun openFragment(activity: AppCompatActivity, searchTerm: String?) {
            val fragmentManager = activity.supportFragmentManager
            val frameOut: FragmentTransaction = fragmentManager.beginTransaction()
            frameOut.setCustomAnimations(
                    R.anim.fade_in, R.anim.fade_out,
                    R.anim.fade_in, R.anim.fade_out)
            val searchFragment = SearchFragment()

            val bundle = Bundle()
            bundle.putString(SEARCH_KEY,searchTerm)
            searchFragment.arguments = bundle

            // Because the transaction is on the back stack, a back press pops the fragment instead
            // of leaving the activity.
            frameOut.replace(R.id.search_fragment, searchFragment,"TAG_SEARCH_VIEW")
            frameOut.addToBackStack("SEARCH_VIEW")
            frameOut.setCustomAnimations(
                    R.anim.fade_in, R.anim.fade_out,
                    R.anim.fade_in, R.anim.fade_out)
            frameOut.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be set, as openFragment does, or this throws; the stored term itself may
        // be null.
        preInitValue = arguments!!.getString(SEARCH_KEY)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        inflatedView = inflater.inflate(R.layout.search_view, null)
        val searchViewBack = inflatedView.findViewById<TextAwesome>(R.id.searchViewBack)
        val searchViewEditText = inflatedView.findViewById<SearchViewEditText>(R.id.searchViewEditText)
        val searchViewClose = inflatedView.findViewById<TextAwesome>(R.id.searchViewClose)
        searchViewClose.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(view: View?) {
                // A first tap empties the field, which runs the text watcher; a tap on an already
                // empty field leaves the search.
                if(searchViewEditText.text.toString().isNotEmpty())
                    searchViewEditText.text!!.clear()
                else
                    activity!!.onBackPressed()
            }
        })
        searchViewEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener
        {
            override fun onEditorAction(textView: TextView?, action: Int, event: KeyEvent?): Boolean {
                if(action == EditorInfo.IME_ACTION_SEARCH)
                    AndroidUtils.hideSoftKeyboard(activity!!)
                // Returning false leaves the action to the view's default handling as well.
                return false
            }
        })
        searchViewBack.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(view: View?) {
                activity!!.onBackPressed()
            }
        })
        searchViewEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // debounce: drop the pending query before posting a new one
                if (isRunning) {
                    handler.removeCallbacks(runnable)
                }

                // Example: typing "ab" quickly posts a search for "a", then the "b" keystroke
                // within 300 ms cancels it, so only "ab" reaches searchQuery.
                runnable = Runnable {
                    // Text that trims to empty, such as only spaces, sets no query and instead
                    // assigns currentTab its own value.
                    val text = s.toString().trim()
                    if (text.isNotEmpty()) {
                        (activity as DashboardActivity)!!.viewModel.searchQuery.value = text
                    }
                    else{
                        // re-emit the current tab value
                        (activity as DashboardActivity).viewModel.currentTab.value = (activity as DashboardActivity).viewModel.currentTab.value
                    }
                    isRunning = false
                }

                isRunning = true
                val DELAY = 300

                handler.postDelayed(runnable, DELAY.toLong())
            }

            override fun afterTextChanged(s: Editable) {}
        })
        return inflatedView
    }

    /**
     * Leaving the search: a search still waiting to run is dropped and the query is forgotten.
     */
    fun clearSearchData() {
        if (isRunning) {
            handler.removeCallbacks(runnable)
            isRunning = false
        }
        (activity as? DashboardActivity)?.viewModel?.searchQuery?.value = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Posting runs this after the current main-thread message rather than during view
        // creation.
        Handler().post(object : Runnable {
            override fun run() {
                val etComment = view.findViewById<EditText>(R.id.searchViewEditText)
                AndroidUtils.showSoftKeyboard(ActivityHolder.currentActivity!!,etComment)
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val searchViewEditText = inflatedView.findViewById<SearchViewEditText>(R.id.searchViewEditText)
        if(preInitValue == null)
            // setText here fires the text watcher, so a preset term or restored text is searched
            // 300 ms later.
            searchViewEditText.setText(searchViewEditText.text.toString())
        else
            searchViewEditText.setText(preInitValue)
        // Places the cursor after the last character.
        searchViewEditText.setSelection(searchViewEditText.text!!.length)
    }
}
