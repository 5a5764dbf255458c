package com.zoho.writer.activity

import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.writer.GridViewLayoutManager
import com.zoho.writer.ListViewLayoutManager
import com.zoho.writer.R
import com.zoho.writer.adapter.GridViewAdapter
import com.zoho.writer.adapter.ListViewAdapter
import com.zoho.writer.adapter.LoadingAdapter
import com.zoho.writer.adapter.RecyclerViewBaseAdapter
import com.zoho.writer.app.AppController
import com.zoho.writer.callbacks.WriterAnimationListener
import com.zoho.writer.editor.WriterBaseActivity
import com.zoho.writer.fromeditor.BackPressManager
import com.zoho.writer.fromeditor.WriterAnimationUtils
import com.zoho.writer.utils.GridSpacingItemDecoration
import com.zoho.writer.view.AnimatedRelativeLayout
import com.zoho.writer.view.DashboardRecyclerView
import com.zoho.writer.view.TextAwesome
import com.zoho.writer.zeditor.utils.NetworkUtils
import java.util.ArrayList
import kotlinx.coroutines.launch

class DashboardActivity : WriterBaseActivity(), View.OnClickListener {

    companion object {
        private var thumbHeight : Float = 0f
        private var thumbWidth : Float = 0f
        private var scaleFactor : Double = 0.0
    }

    private lateinit var backPressManager : BackPressManager
    lateinit var conCatAdapter : ConcatAdapter
    lateinit var gridViewIcon : TextAwesome
    lateinit var listViewIcon : TextAwesome
    lateinit var recyclerView : DashboardRecyclerView
    private var toolbarIcon : TextAwesome? = null
    private var toolbarListView : AnimatedRelativeLayout? = null
    private var itemDecorator : RecyclerView.ItemDecoration? = null
    private var currentAdapter : RecyclerViewBaseAdapter? = null
    private var isCurrentTabReceived = false
    private var isCurrentDirectoryReceived = false
    private var isCurrentSearchReceived = false
    private var isCurrentSortingReceived = false
    private val loadList = ArrayList<String>()

    private fun openCategory() {
        //Open category layout
        val colorDrawable = ColorDrawable(resources.getColor(R.color.dim_color))
        toolbarListView = findViewById<AnimatedRelativeLayout>(R.id.doc_category_layout)
        val teamsLayout = findViewById<RelativeLayout>(R.id.doc_category_layout_teams)
        val teamsText = findViewById<TextView>(R.id.doc_category_text_teams)
        val allDocumentsLayout = findViewById<RelativeLayout>(R.id.doc_category_layout_all_documents)
        val myDocumentsLayout = findViewById<RelativeLayout>(R.id.doc_category_layout_owned)
        val sharedDocumentsLayout = findViewById<RelativeLayout>(R.id.doc_category_layout_sharedwithme)
        val offlineDocumentsLayout = findViewById<RelativeLayout>(R.id.doc_category_layout_offline)

        // Teams and the owned, shared and offline categories appear only for a signed-in user.
        // Otherwise just all documents remains.
        if(isUserSigned) {
            teamsLayout.visibility = View.VISIBLE
            lifecycleScope.launch {
                openCategoryCoroutine(teamsText, this@DashboardActivity)
            }
        } else {
            teamsLayout.visibility = View.GONE
        }


        teamsText.setOnClickListener(this)
        allDocumentsLayout.setOnClickListener(this)
        myDocumentsLayout.setOnClickListener(this)
        sharedDocumentsLayout.setOnClickListener(this)
        offlineDocumentsLayout.setOnClickListener(this)

        if(!isUserSigned) {
            myDocumentsLayout.visibility = View.GONE
            sharedDocumentsLayout.visibility = View.GONE
            offlineDocumentsLayout.visibility = View.GONE
        } else {
            myDocumentsLayout.visibility = View.VISIBLE
            sharedDocumentsLayout.visibility = View.VISIBLE
            offlineDocumentsLayout.visibility = View.VISIBLE
        }

        val allCategory = allDocumentsLayout.findViewById<TextAwesome>(R.id.doc_category_icon_all_documents)
        val myCategory = myDocumentsLayout.findViewById<TextAwesome>(R.id.doc_category_icon_owned)
        val sharedCategory = sharedDocumentsLayout.findViewById<TextAwesome>(R.id.doc_category_icon_sharedwithme)
        val offlineCategory = offlineDocumentsLayout.findViewById<TextAwesome>(R.id.doc_category_icon_offline)

        // All check icons are hidden first, then the one for the current tab is shown. A tab that
        // matches none of them leaves no check visible.
        allCategory.visibility = View.GONE
        myCategory.visibility = View.GONE
        sharedCategory.visibility = View.GONE
        offlineCategory.visibility = View.GONE

        if (viewModel.currentTab.value == AppController.instance.allDocuments) {
            allCategory.visibility = View.VISIBLE
        } else if (viewModel.currentTab.value == AppController.instance.owned) {
            myCategory.visibility = View.VISIBLE
        } else if (viewModel.currentTab.value == AppController.instance.shared) {
            sharedCategory.visibility = View.VISIBLE
        } else if (viewModel.currentTab.value == AppController.instance.offline) {
            offlineCategory.visibility = View.VISIBLE
        }

        // A second tap while the panel is open closes it through the back-press stack, using the
        // same exit animation as Back.
        if (toolbarListView!!.visibility == View.VISIBLE) {
            backPressManager.popView()
        } else {
            toolbarListView!!.visibility = View.INVISIBLE
            val inFromTop = WriterAnimationUtils.inFromTopTranslateAnimation(this)
            val outToTop = WriterAnimationUtils.outToTopTranslateAnimation(this)
            val dimView = findViewById<FrameLayout>(R.id.dashboard_frameLayout)
            colorDrawable.setBounds(
                0,
                0,
                com.zoho.writer.editor.utils.DisplayUtils.getScreenWidthinPx(this),
                com.zoho.writer.editor.utils.DisplayUtils.getScreenHeightinPx(this)
            )
            // The content behind the panel is dimmed with a screen-sized foreground. It is cleared
            // when the exit animation starts, together with the arrow reset.
            dimView.foreground = colorDrawable
            toolbarIcon!!.setText(R.string.dropup)
            toolbarListView!!.startCustomAnimation(inFromTop, View.VISIBLE, null)
            backPressManager.pushView("dashboard_doc_catagory", toolbarListView, outToTop, View.GONE, object : WriterAnimationListener {
                override fun onAnimationStart() {
                    toolbarIcon!!.setText(R.string.dropdown)
                    dimView.foreground = null
                }

                override fun onAnimationEnd() {
                    toolbarListView!!.animation = null
                }
            })
        }

    }

    private fun handleOrientationChange(orientation: Int) {
        changeListType(viewModel.listingType.value as Int)
        if (isInSearchView) {
            hideFiltersFromSearchScreen(true)
            // Setting searchQuery to its own value still makes LiveData notify observers, so the
            // search runs again against the new layout.
            viewModel.searchQuery.value = viewModel.searchQuery.value
        }
    }

    private fun initViewModelObservers() {

        viewModel.currentTab.observe(this) {
            // LiveData hands the current value to a new observer at once. That first delivery is
            // skipped, so only later changes switch tabs. The flag belongs to this instance, so a
            // recreated activity skips once again.
            if(!isCurrentTabReceived) {
                isCurrentTabReceived = true
                return@observe
            }

            hideOrShowFilterIcon(it == AppController.instance.allDocuments)

            switchTab(it!!, true, true)
        }

        viewModel.listingType.observe(this) {
            switchListing(it!!, false)

            when (it) {
                // Type 0 builds the grid in switchListing, so the grid button is shown selected.
                // Type 1 is the list.
                0 -> {
                    listViewLayout.setBackgroundResource(android.R.color.transparent)
                    listViewIcon.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.unselected_list_text_color
                        )
                    )
                    listViewTxt.setTextColor(ContextCompat.getColor(this, R.color.unselected_list_text_color))

                    gridViewLayout.setBackgroundResource(R.color.unselected_list_background_color)
                    gridViewIcon.setTextColor(ContextCompat.getColor(this, R.color.selected_list_text_color))
                    gridViewTxt.setTextColor(ContextCompat.getColor(this, R.color.selected_list_text_color))
                }
                1 -> {
                    gridViewLayout.setBackgroundResource(android.R.color.transparent)
                    gridViewIcon.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.unselected_list_text_color
                        )
                    )
                    gridViewTxt.setTextColor(ContextCompat.getColor(this, R.color.unselected_list_text_color))

                    listViewLayout.setBackgroundResource(R.color.unselected_list_background_color)
                    listViewIcon.setTextColor(ContextCompat.getColor(this, R.color.selected_list_text_color))
                    listViewTxt.setTextColor(ContextCompat.getColor(this, R.color.selected_list_text_color))
                }
            }
        }

        viewModel.currentDirectory.observe(this) {
            if(!isCurrentDirectoryReceived) {
                isCurrentDirectoryReceived = true
                return@observe
            }

            switchDirectory(it!!)
        }

        viewModel.sortBy.observe(this) {

            if(!isCurrentSortingReceived) {
                isCurrentSortingReceived = true
                return@observe
            }

            // A one-shot flag: it swallows a single sort change and resets itself.
            if(isDontNotifiyToObserver()) {
                setDontNotifyToObserver(false)
                return@observe
            }

            sortListing(it!!)
            // If the sorting sheet is open, it is redrawn to reflect the new order.
            val fragment = supportFragmentManager.findFragmentByTag("TAG_SORTING")
            if (fragment != null) {
                (fragment as SortingBottomSheet).redrawView()
            }
        }
        
        viewModel.searchQuery.observe(this) {
            if(!isCurrentSearchReceived) {
                isCurrentSearchReceived = true
                return@observe
            }

            // Signed-in users offline get a warning, but the search still runs.
            if(!NetworkUtils.isConnected() && isUserSigned) {
                Toast.makeText(this,resources.getString(R.string.title_offline_document_only),Toast.LENGTH_SHORT).show()
            }

            handleSearch()
        }

         viewModel.curOrientation.observe(this) {
            handleOrientationChange(it!!)
        }

        lifecycleScope.launch {
            viewModel.emptyViewState.collect(emptyViewStateCollector(this@DashboardActivity))
        }
    }

    private fun switchListing(type: Int, isSwitchTabCalled: Boolean) {
        val diffCallback = switchListingDiffCallback()
        val layoutManager: RecyclerView.LayoutManager?
        var adapter: RecyclerViewBaseAdapter?
        var itemDecorator: RecyclerView.ItemDecoration?

        loadList.clear()

        when (type) {
            0 -> {
                val availableWidth =
                    com.zoho.writer.zeditor.utils.DisplayUtils.getScreenWidthinPx(this) - (recyclerView.paddingLeft + recyclerView.paddingRight)
                val virtualThumbWidth = resources.getDimension(R.dimen.virtualWidth).toDouble()
                val thumbColumns = resources.getInteger(R.integer.thumbColumns).toDouble()
                val columnRatio = resources.getFraction(R.fraction.column_ratio,1,1).toDouble()
                val columnWidth = virtualThumbWidth / thumbColumns
                var thumbWidth = columnRatio * columnWidth
                // Two thirds of the unused part of a column becomes the gap. For example, a column
                // width of 100 with a ratio of 0.85 gives a thumb of 85 and spacing of 10, both in
                // virtual units until scaled below.
                var spacing = (1 - columnRatio) * columnWidth * 2
                spacing /= 3
                // The scale comes from the screen width in portrait and the screen height
                // otherwise, while availableWidth above always uses the width.
                val screenWidth = if (resources.configuration.orientation ==
                    Configuration.ORIENTATION_PORTRAIT)
                    com.zoho.writer.zeditor.utils.DisplayUtils.getScreenWidthinPx(this) else
                    com.zoho.writer.zeditor.utils.DisplayUtils.getScreenHeightinPx(this)
                // Pixels per virtual unit; both thumbWidth and spacing are scaled by it before
                // fitting.
                val screenRatio = screenWidth / virtualThumbWidth

                thumbWidth *= screenRatio
                spacing *= screenRatio
                var currentSpan = 1

                var remainingWidth = 0.0
                // Counts how many thumbs fit across. Each extra thumb adds one more gap, so n
                // thumbs need n*thumbWidth + (n+1)*spacing. The loop exits with currentSpan one
                // past the last count that fit, and remainingWidth holds the leftover for that
                // count.
                while (((currentSpan*thumbWidth) +
                            (currentSpan+1)*spacing) <= availableWidth) {
                    remainingWidth = availableWidth-((currentSpan*thumbWidth) +
                            (currentSpan+1)*spacing)
                    currentSpan++
                }
                currentSpan--
                if(remainingWidth > 0.0) {
                    // Half the leftover widens the currentSpan+1 gaps and half widens the thumbs,
                    // so the row fills availableWidth exactly. For example, availableWidth 1000,
                    // thumbWidth 300 and spacing 20 give 3 columns and 20 px left over. Spacing
                    // becomes 22.5 and thumbWidth about 303.33, and 3*303.33 + 4*22.5 = 1000.
                    // remainingWidth is above zero only if at least one thumb fit, so currentSpan
                    // is at least 1 here.
                    spacing += ((remainingWidth/2)/(currentSpan+1))
                    thumbWidth += ((remainingWidth/2)/(currentSpan))
                }
                layoutManager = object: GridViewLayoutManager(this,currentSpan){
                    override fun canScrollVertically(): Boolean {
                        // Vertical scrolling is blocked while the showcase overlay is active.
                        return if (recyclerView.isShowCaseActive()) false else super.canScrollVertically()
                    }
                }
                itemDecorator = GridSpacingItemDecoration(currentSpan, spacing.toInt())
                Companion.thumbWidth = thumbWidth.toFloat()
                // The companion values are shared by every instance of this activity. The height
                // follows the width by scaleFactor, so both must be set before the grid adapter
                // binds.
                Companion.thumbHeight = (Companion.thumbWidth * scaleFactor).toFloat()
                adapter = GridViewAdapter(this, diffCallback)
                // Each listing type wraps a fresh adapter and a LoadingAdapter over the shared
                // loadList, which was emptied above so no loading row carries over.
                loadStateAdapters = LoadingAdapter( loadList)
                conCatAdapter = ConcatAdapter(adapter,loadStateAdapters)

                (layoutManager as GridLayoutManager).spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Item view type 0 is a single grid cell. Every other type, such as the
                    // loading rows from the concat adapter, spans the whole row. currentSpan is
                    // captured when this lookup is built, so a new lookup is needed whenever the
                    // span changes.
                    override fun getSpanSize(position: Int): Int {
                        return when(conCatAdapter.getItemViewType(position))
                        {
                            0 -> {1}
                            1 -> {
                                currentSpan
                            }
                            else -> {
                                currentSpan
                            }
                        }
                    }
                }
            }
            1 -> {
                layoutManager = ListViewLayoutManager(this, RecyclerView.VERTICAL, false)
                itemDecorator =
                    DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
                itemDecorator.setDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.recyclerview_divider
                    )!!
                )
                adapter = ListViewAdapter(this, diffCallback, viewModel)
                loadStateAdapters = LoadingAdapter( loadList)
                conCatAdapter = ConcatAdapter(adapter,loadStateAdapters)

            }
            else -> {
                layoutManager = null
                adapter = null
                itemDecorator = null
            }
        }

        recyclerView.setLayoutManager(layoutManager)


        // The field holds the decoration added last time. It is removed before adding the new one
        // so decorations don't stack. The local variable shadows the field.
        this.itemDecorator?.apply {
            recyclerView.removeItemDecoration(this)
        }
        if (itemDecorator != null) {
            recyclerView.addItemDecoration(itemDecorator!!)
            this.itemDecorator = itemDecorator
        }

        recyclerView.setAdapter(conCatAdapter)
        currentAdapter = adapter
        recyclerView.notifyHeaderChange()
        switchTab(viewModel.currentTab.value!!, false,isSwitchTabCalled)
    }
}
