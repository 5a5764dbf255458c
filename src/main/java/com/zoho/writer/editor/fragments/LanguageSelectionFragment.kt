/*
 * Shows a dialog where the user picks the document's proofing language. onCreateDialog builds the
 * dialog and toolbar, and onActivityCreated gets the shared EditorViewModel, injects dependencies
 * and only then calls initUI, which needs them. The dialog holds two lists: a sectioned list of
 * frequent and other languages, rebuilt by updateLanguageListAdapter whenever the proofing
 * settings stream emits a new non-null language, and a search list shown while the search box has
 * text. A tap in either list calls proofingAPI.setDocumentLanguage.
 */
package com.zoho.writer.editor.fragments

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.R
import com.zoho.writer.editor.delegates.AppSettingsAPI
import com.zoho.writer.editor.delegates.EditorNetworkAPI
import com.zoho.writer.editor.delegates.EditorV8ManagerAPI
import com.zoho.writer.editor.delegates.PreferenceAPI
import com.zoho.writer.editor.delegates.ProofingAPI
import com.zoho.writer.editor.model.CoreData
import com.zoho.writer.editor.model.LanguageHeaderModel
import com.zoho.writer.editor.model.LanguageModel
import com.zoho.writer.editor.utils.AndroidUtils
import com.zoho.writer.editor.view.DynamicLanguageListAdapter
import com.zoho.writer.editor.view.SearchLanguageListAdapter
import com.zoho.writer.zutils.network.EditorAuthenticatorAPI

import javax.inject.Inject

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class LanguageSelectionFragment : ZWDialogFragment(), View.OnClickListener, DynamicLanguageListAdapter.LanguageSelectionListener, SearchLanguageListAdapter.SearchLanguageSelectionListener {
    /**
     * Code of the language last received from the settings stream. It stays empty until the first
     * emission and is passed to the search adapter on every search.
     */
    var currentLanguageCode= ""
    lateinit var mInflatedView: ViewGroup
    lateinit var mEditorViewModel: EditorViewModel
    lateinit var adapter: DynamicLanguageListAdapter
    lateinit var searchAdapter: SearchLanguageListAdapter
    lateinit var languageRecyclerView: RecyclerView
    lateinit var languageSearchEditTxt: EditText
    val frequentLanguagesList: MutableList<LanguageModel> = ArrayList()
    val otherLanguagesList: MutableList<LanguageModel> = ArrayList()
    /**
     * Flat list of LanguageHeaderModel and LanguageModel items, in the same order as the sectioned
     * adapter's rows. itemClickListener indexes it by adapter position, so it must always match
     * what the adapter was last given.
     */
    val newLanguageList: MutableList<Any> = ArrayList()

    @Inject
    lateinit var networkAPI: EditorNetworkAPI
    lateinit var authenticatorAPI: EditorAuthenticatorAPI
    @Inject
    lateinit var v8ManagerAPI: EditorV8ManagerAPI
    @Inject
    lateinit var coreData: CoreData
    @Inject
    lateinit var preferenceAPI: PreferenceAPI

    @Inject
    lateinit var appSettingsAPI: AppSettingsAPI

    @Inject
    lateinit var proofingAPI: ProofingAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        val builder = defaultDialogBuilder
        // Inflated with no parent because the view is handed to the dialog builder, not attached
        // to a container.
        mInflatedView = requireActivity().layoutInflater.inflate(R.layout.language_selection_layout, null, false) as ViewGroup
        val toolbar = mInflatedView.findViewById<Toolbar>(R.id.language_selection_toolbar)
        toolbar.title = resources.getString(R.string.title_language_selection)
        val arrowDrawable = requireActivity().resources.getDrawable(R.drawable.vector_arrow)
        AndroidUtils.changeVectorDrawableColor(arrowDrawable, themeColor)
        toolbar.navigationIcon = arrowDrawable
        // The back arrow pops the back stack, undoing the transaction that openFragment added
        // under "language_selection".
        toolbar.setNavigationOnClickListener { goBack() }

        builder.setView(mInflatedView)
        return builder.create()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The ViewModel is scoped to the hosting activity, and the cast means the host must be an
        // EditorActivity or this throws ClassCastException.
        mEditorViewModel = ViewModelProviders.of(requireActivity(), EditorActivity.getViewModelFactory(activity as EditorActivity)).get(
            EditorViewModel::class.java)
        // Injection has to happen before initUI, which reads proofingAPI and preferenceAPI.
        mEditorViewModel.editorComponent.inject(this)
        initUI()
    }

    override fun onClick(v: View?) {

    }

    private fun initUI() {
        languageSearchEditTxt = mInflatedView.findViewById(R.id.language_search_edit_txt)
        languageRecyclerView = mInflatedView.findViewById(R.id.other_language_recycle)
        val languageRecyclerView2 = mInflatedView.findViewById<RecyclerView>(R.id.search_language_recycle)
        adapter = DynamicLanguageListAdapter(this)
        languageRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        languageRecyclerView.adapter = adapter

        searchAdapter = SearchLanguageListAdapter(this)
        languageRecyclerView2.layoutManager = LinearLayoutManager(requireActivity())
        languageRecyclerView2.adapter = searchAdapter

        // Snapshot of the supported languages, taken once, that the search filter uses for the
        // rest of this view's life.
        val languageModelArrayList = ArrayList<LanguageModel>()
        val iterator = proofingAPI.supportedLanguages.iterator()
        while (iterator.hasNext()) {
            languageModelArrayList.add(iterator.next().value)
        }
        languageSearchEditTxt.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // Any text hides the sectioned list and shows filtered results. Clearing the box
                // swaps back without touching the search adapter.
                if (s.isNotEmpty()){
                    languageRecyclerView.visibility = View.GONE
                    languageRecyclerView2.visibility = View.VISIBLE
                    searchAdapter.filterList(languageModelArrayList,currentLanguageCode,s.toString())
                }else{
                    languageRecyclerView.visibility = View.VISIBLE
                    languageRecyclerView2.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Collection runs in the fragment's lifecycle scope, so it stops when the fragment is
        // destroyed.
        lifecycleScope.launch {
            proofingAPI.proofingSettingsStream
                .distinctUntilChanged { old, new -> old.languageCodeAndName == new.languageCodeAndName }
                .filter { it.languageCodeAndName != null }
                .collect { newProofingSettings ->
                    preferenceAPI.setFrequentlySelectedLanguage(newProofingSettings.languageCodeAndName!!.first)
                    updateLanguageListAdapter(newProofingSettings.languageCodeAndName!!.first)
                }
        }
    }

    /**
     * Rebuilds the sectioned list from scratch: it clears all three lists, splits the supported
     * languages into frequent and other, and then sends the result to the adapter.
     */
    internal fun updateLanguageListAdapter(redoLanguageCode: String) {
        frequentLanguagesList.clear()
        otherLanguagesList.clear()
        newLanguageList.clear()
        currentLanguageCode = redoLanguageCode

        val languages = ArrayList<LanguageModel>()
        val frequentlyUsedList = preferenceAPI.getFrequentSelectedLanguageList()

        val iterator = proofingAPI.supportedLanguages.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val languageModel = entry.value
            // This changes the shared LanguageModel objects in supportedLanguages in place. Each
            // call resets every model's flag, so only the model for redoLanguageCode stays marked
            // as selected.
            languageModel.isSelectedLanguage = languageModel.languageCode == redoLanguageCode
            if (frequentlyUsedList.contains(entry.key)) {
                languages.add(languageModel)
            } else {
                otherLanguagesList.add(entry.value)
            }
        }

        // Frequent entries follow the order of the preference list, not the map's order. For
        // example, preferences [fr, en] and collected models [en, fr] give frequentLanguagesList
        // [fr, en]. The inner break takes only the first match for each code.
        if (languages.size > 0 && frequentlyUsedList.isNotEmpty()) {
            for (lang in frequentlyUsedList) {
                for (languageListModel in languages) {
                    if (lang == languageListModel.languageCode) {
                        frequentLanguagesList.add(languageListModel)
                        break
                    }
                }
            }
            // The Frequents header is added only when at least one frequent language was found, so
            // an empty section never shows a bare header.
            newLanguageList.add(LanguageHeaderModel(resources.getString(R.string.frequents)))
            newLanguageList.addAll(frequentLanguagesList)
        }
        if (otherLanguagesList.size > 0) {
            newLanguageList.add(LanguageHeaderModel(resources.getString(R.string.other_languages)))
            newLanguageList.addAll(otherLanguagesList)
        }

        // The whole list is replaced and redrawn, then scrolled to the top so the Frequents
        // section, where present, is in view.
        adapter.updateLanguageList(newLanguageList)
        adapter.notifyDataSetChanged()
        languageRecyclerView.smoothScrollToPosition(0)
    }

    private fun goBack() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun itemClickListener(position: Int) {
        // The position can land on a header row. Headers are not LanguageModel, so tapping one
        // does nothing.
        val `object` = newLanguageList[position]
        if(`object` is LanguageModel){
            proofingAPI.setDocumentLanguage(`object`.languageCode)
        }

    }

    override fun searchItemClickListener(position: Int, languageCode: String) {
        // Clearing the text fires afterTextChanged with empty text, which hides the search list
        // and brings back the sectioned list.
        languageSearchEditTxt.text.clear()
        languageSearchEditTxt.clearFocus()
        proofingAPI.setDocumentLanguage(languageCode)
    }

    companion object {
        /**
         * Simple class name, available as a tag for this fragment.
         */
        val TAG: String = LanguageSelectionFragment::class.java.simpleName
        /**
         * Opens the fragment dialog
         *
         * @param appCompatActivity the activity from which you want to open the dialog from
         */
        fun openFragment(appCompatActivity: AppCompatActivity) {
            val fm = appCompatActivity.supportFragmentManager
            val ft = fm.beginTransaction()
            val languageSelectionFragment = LanguageSelectionFragment()
            // The transaction is added to the back stack before show, and show commits it, so
            // goBack can pop the dialog.
            ft.addToBackStack("language_selection")
            languageSelectionFragment.show(ft, "language_selection")
        }
    }
}
