/*
 * Shows a bottom sheet where the user picks one of six numbered document-navigation filters, each
 * tied to a row layout in filterTypeAndIdList. onActivityCreated must run before any click: it
 * gets the activity-scoped EditorViewModel and injects pageViewAPI, then disables rows that cannot
 * be used. A tap highlights the row, logs it and decides whether to animate. The chosen type is
 * sent on pageViewAPI.docNavFilterStream either at once or from an animation listener.
 * DocNavAnimationData on docNavAnimationWatcherStream is the shared state: it is seeded here if
 * absent, changed in onClick and sent again in onDismiss.
 */
package com.zoho.writer.editor.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import com.google.common.base.Optional
import com.zoho.writer.editor.EditorActivity
import com.zoho.writer.editor.EditorViewModel
import com.zoho.writer.editor.R
import com.zoho.writer.editor.delegates.PageViewAPI
import com.zoho.writer.editor.model.AlertDialogData
import com.zoho.writer.zutils.ZWLogger
import javax.inject.Inject
import kotlinx.coroutines.launch

class DocNavMainFilterBottomSheet : BaseBottomSheet(), View.OnClickListener {
    /**
     * Set only by editorComponent.inject in onActivityCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var pageViewAPI: PageViewAPI

    private lateinit var editorViewModel: EditorViewModel
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.doc_nav_main_filter_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // filterTypeAndIdList is declared below but set up during construction, so it is filled by
        // the time the view exists.
        for (filterTypeAndId in filterTypeAndIdList) {
            val layout: LinearLayout = view.findViewById(filterTypeAndId.second)
            layout.setOnClickListener(this)
        }
        val topPanelLayoutCloseView = view.findViewById<TextView>(R.id.doc_nav_top_panel_close)
        topPanelLayoutCloseView.setOnClickListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val editorActivity = requireActivity() as EditorActivity
        editorViewModel = ViewModelProviders.of(requireActivity(), EditorActivity.getViewModelFactory(editorActivity)).get(
            EditorViewModel::class.java
        )
        editorViewModel.editorComponent.inject(this)
        editorViewModel.coreData.closeKeyboard()

        // In mobile view the section row is dimmed and disabled, so it gets no clicks, and an info
        // link shows why.
        if(editorViewModel.coreData.isInMobileView()) {
            val sectionLayout = requireView().findViewById<LinearLayout>(R.id.doc_nav_filter_section_layout)
            sectionLayout.isEnabled = false
            sectionLayout.alpha = 0.5f
            val sectionInfoView = requireView().findViewById<TextView>(R.id.doc_nav_filter_section_info)
            sectionInfoView.visibility = View.VISIBLE
            sectionInfoView.setOnClickListener {
                val sectionInfoAlertActivity = requireActivity()
                val customLayoutFromLayoutId = layoutInflater.inflate(R.layout.doc_nav_section_info_layout, null)
                val pageViewDrawable = ContextCompat.getDrawable(sectionInfoAlertActivity, R.drawable.page_view_icon)
                pageViewDrawable?.setBounds(0, 0, pageViewDrawable.intrinsicWidth, pageViewDrawable.intrinsicHeight)

                // Passing "%1s" as the format argument leaves that literal token in the text so it
                // can be found. The token's three characters are then covered by the page-view
                // icon. Example: "Use %1s mode" gives start 4 and end 7. With no token or no
                // drawable, the text shows without an icon.
                val infoTextForPageView = sectionInfoAlertActivity.getString(R.string.ui_sections_unavailable_dialog_content2, "%1s")
                val imageSpanTextForPageViewInAlertBox = SpannableStringBuilder(infoTextForPageView)
                val pageViewStartIndex = infoTextForPageView.indexOf("%1s")
                val pageViewEndIndex = pageViewStartIndex + "%1s".length
                if (pageViewStartIndex != -1 && pageViewDrawable != null) {
                    val imageSpan = ImageSpan(pageViewDrawable)
                    imageSpanTextForPageViewInAlertBox.setSpan(imageSpan, pageViewStartIndex, pageViewEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                customLayoutFromLayoutId.findViewById<TextView>(R.id.doc_nav_section_info_text3).text = imageSpanTextForPageViewInAlertBox

                // The dialog is shown by whatever collects alertDialogStream. The result of
                // tryEmit is ignored.
                editorViewModel.coreData.alertDialogStream.tryEmit(
                    AlertDialogData(posText = getString(R.string.title_got_it),
                        customView = customLayoutFromLayoutId)
                )
            }
        }
        // Highlights the row only when the caller says a filter is already active, using the
        // stream's current type.
        if(arguments?.getBoolean(IS_FILTER_SELECTED) ==  true) {
            updateFilterSelectedStatus(pageViewAPI.docNavFilterStream.value)
        }
         // Seeds a non-animating value so that Optional.get() in onClick and onDismiss does not
         // throw on an absent value.
         if(!editorViewModel.docNavAnimationWatcherStream.value.isPresent) {
            editorViewModel.docNavAnimationWatcherStream.tryEmit(
                    Optional.of(
                        DocNavAnimationData(canAnimate = false, animationListener = null, isSlideDown = false,
                            filterType = pageViewAPI.docNavFilterStream.value)
                    )
                )
        }
        // Runs as a coroutine, so rows stay enabled and tappable until the settings checks finish.
        lifecycleScope.launch {
            canShowCommentAndTC(requireView())
        }
    }

    private suspend fun canShowCommentAndTC(view : View) {
        val appSettingsAPI = editorViewModel.appSettingsAPI
        val commentLayout = view.findViewById<LinearLayout>(R.id.doc_nav_filter_comment_layout)
        val changeLayout = view.findViewById<LinearLayout>(R.id.doc_nav_filter_change_layout)
        // A disabled row still has its listener but gets no click, so onClick never sees it.
        commentLayout.isEnabled = appSettingsAPI.canShowAllCommentsPanel()
        if (!commentLayout.isEnabled) {
            commentLayout.alpha = 0.5f
        }
        changeLayout.isEnabled = appSettingsAPI.canShowAllChangesPanel()
        if(!changeLayout.isEnabled) {
            changeLayout.alpha = 0.5f
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        val windowAttributes = window?.attributes
        // Sets the enter and exit animations used when the dialog window appears and closes.
        windowAttributes?.windowAnimations = R.style.DialogAnimationBottomSheet
        return dialog
    }

    /**
     * Expects the watcher to hold a value, which onActivityCreated makes sure of. The retrieved
     * object is changed in place, and onDismiss sends a copy of it.
     */
    override fun onClick(v: View) {
        lifecycleScope.launch {
            val docNavAnimationData = editorViewModel.docNavAnimationWatcherStream.value.get()
            // Closing sets canAnimate so that onDismiss sends the data again with isSlideDown
            // false.
            if(v.id == R.id.doc_nav_top_panel_close) {
                docNavAnimationData.canAnimate = true
                dismiss()
                return@launch
            }
            for (filterTypeAndId in filterTypeAndIdList) {
                if (filterTypeAndId.second == v.id) {
                    val previousFilterType = pageViewAPI.docNavFilterStream.value
                    val currentFilterType = filterTypeAndId.first
                    updateFilterSelectedStatus(filterTypeAndId.first)
                    val accessFrom = editorViewModel.navigationOpenFrom
                    // This label is used only for the log event. Types outside 1 to 6 log an empty
                    // name.
                    val accessTo = when(currentFilterType) {
                        1 -> resources.getString(R.string.ui_filter_heading_name)
                        2 -> resources.getString(R.string.ui_filter_bookmark_name)
                        3 -> resources.getString(R.string.ui_filter_section_name)
                        4 -> resources.getString(R.string.ui_filter_field_name)
                        5 -> resources.getString(R.string.ui_filter_comment_name)
                        6 -> resources.getString(R.string.ui_filter_change_name)
                        else -> ""
                    }
                    ZWLogger.addEvent("NAVIGATION_ACCESS_FROM_:_${accessFrom}_->_$accessTo")
                    // Comments and changes animate only when reselected; other filters animate when switching among them
                    docNavAnimationData.canAnimate = when {
                        // Examples: previous 5 and current 5 gives true. Previous 6 and current 2
                        // gives false. Previous 0 gives false. Previous 1 and current 4 gives
                        // true. Previous 3 and current 6 gives false.
                        previousFilterType == 5 || previousFilterType == 6 -> currentFilterType == previousFilterType
                        previousFilterType == 0 -> false
                        setOf(3,4, 1,2).contains(currentFilterType) -> true
                        else -> false
                    }
                    docNavAnimationData.filterType = currentFilterType
                    // docNavFilterStream still holds the previous type here. When animating, the
                    // new type is sent only when the animation that uses this listener ends.
                    // Otherwise it is sent at once.
                    if (pageViewAPI.docNavFilterStream.value != 0 && docNavAnimationData.canAnimate) {
                        docNavAnimationData.animationListener = object: Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {

                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                pageViewAPI.docNavFilterStream.tryEmit(filterTypeAndId.first)
                            }

                            override fun onAnimationRepeat(animation: Animation?) {

                            }

                        }
                    } else {
                        pageViewAPI.docNavFilterStream.tryEmit(filterTypeAndId.first)
                    }
                    // Dismissing runs onDismiss, which sends the changed animation data again when
                    // canAnimate is true.
                    dismiss()
                }
            }
        }

    }

    /**
     * Gives the matching row the selected background and clears the rest. A type with no row, such
     * as 0, clears all of them.
     */
    private fun updateFilterSelectedStatus(filterType : Int) {
        for (filterTypeAndId in filterTypeAndIdList) {
            val layoutId = filterTypeAndId.second
            if (filterTypeAndId.first == filterType) {
                val layout : LinearLayout = requireView().findViewById(layoutId)
                layout.setBackgroundResource(R.drawable.doc_nav_background_selected_filter)
                continue
            }
            val layout : LinearLayout = requireView().findViewById(layoutId)
            layout.background = null
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // A copy is sent so the new value is a separate object from the one onClick changed.
        var docNavAnimationData = editorViewModel.docNavAnimationWatcherStream.value.get().copy()
        if(docNavAnimationData.canAnimate) {
            // Sending absent first makes the next value differ from the current one. A stream that
            // skips equal values still delivers it.
            editorViewModel.docNavAnimationWatcherStream.tryEmit(Optional.absent<DocNavAnimationData>())
            docNavAnimationData.isSlideDown = false
            editorViewModel.docNavAnimationWatcherStream.tryEmit(Optional.of(docNavAnimationData))
        }
        super.onDismiss(dialog)
    }

    /**
     * Maps each filter type number, 1 to 6, to its row. The numbers must match the cases in
     * onClick's when blocks.
     */
    private val filterTypeAndIdList = listOf(Pair(1, R.id.doc_nav_filter_heading_layout),
        Pair(2, R.id.doc_nav_filter_bookmark_layout),
        Pair(3, R.id.doc_nav_filter_section_layout),
        Pair(4, R.id.doc_nav_filter_field_layout),
        Pair(5, R.id.doc_nav_filter_comment_layout),
        Pair(6, R.id.doc_nav_filter_change_layout))

    companion object {

        private const val IS_FILTER_SELECTED = "isFilterSelected"
        // Fragment tag used by openFragment when showing the sheet.
        val TAG = DocNavMainFilterBottomSheet::class.java.simpleName

        // Passes isFilterSelected as an argument, so onActivityCreated knows whether to highlight
        // the current filter.
        fun openFragment(appCompatActivity: AppCompatActivity, isFilterSelected: Boolean) {
            val docNavMainFilterBottomSheet = DocNavMainFilterBottomSheet()
            val bundleData  = Bundle()
            bundleData.putBoolean(IS_FILTER_SELECTED, isFilterSelected)
            docNavMainFilterBottomSheet.arguments = bundleData
            docNavMainFilterBottomSheet.show(appCompatActivity.supportFragmentManager, TAG)
        }
    }
}
