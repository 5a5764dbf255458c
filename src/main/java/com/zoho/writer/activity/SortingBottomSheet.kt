/*
 * Shows a bottom sheet where the user picks the dashboard's sort key and flips its direction. It
 * shares the activity-scoped DashboardViewModel and reads its sortBy code to mark the active row.
 * On a tap it computes a new code, saves it as the default, writes it back to sortBy and then
 * closes itself. onCreate must run before setupDialog, which inflates the layout, draws the
 * current state through invalidateView and keeps the view so redrawView can refresh it later.
 */
package com.zoho.writer.activity

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProviders

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.writer.R
import com.zoho.writer.app.AppController
import com.zoho.writer.model.DashboardViewModel
import com.zoho.writer.model.DashboardViewModelFactory
import com.zoho.writer.utils.AuthTokenUtils
import com.zoho.writer.view.TextAwesome
import com.zoho.writer.zeditor.fragment.ShareBottomSheet

/**
 * Acts as the click listener for all six rows and arrow layouts, so onClick tells them apart by
 * view id.
 */
class SortingBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Set in onCreate and read by every view method, so nothing may touch sortBy before onCreate
     * has run.
     */
    lateinit var viewModel: DashboardViewModel
    /**
     * Null until setupDialog runs; redrawView does nothing while it is null.
     */
    var inflatedView: View? = null
    /**
     * One-shot flag: when true, the next arrow change animates and rotateView clears it, so later
     * changes snap into place.
     */
    var animate = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sessionAPI = AppController.instance.authenticatorAPI
        val documentsRepository = AppController.instance.documentsRepository
        val factory = DashboardViewModelFactory(context!!, sessionAPI, documentsRepository)
        // Scoping to the activity rather than this fragment gives the same instance the activity
        // gets for this class, so sortBy outlives the sheet; activity!! throws if the fragment is
        // detached.
        viewModel = ViewModelProviders.of(activity!!, factory).get(DashboardViewModel::class.java)
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val activity = this.activity
        val view = activity!!.layoutInflater.inflate(R.layout.sorting_list, null)

        val sortByNameLayout: LinearLayout = view.findViewById(R.id.sortby_name_layout)
        val sortByCreatedLayout: LinearLayout = view.findViewById(R.id.sortby_created_layout)
        val sortByModifiedLayout: LinearLayout = view.findViewById(R.id.sortby_modified_layout)
        val btnByNameLayout: LinearLayout = view.findViewById(R.id.btn_by_name_layout)
        val btnByDateCreatedLayout: LinearLayout = view.findViewById(R.id.btn_by_date_created_layout)
        val btnByDateModifiedLayout: LinearLayout = view.findViewById(R.id.btn_by_date_modified_layout)

        btnByNameLayout.setOnClickListener(this)
        btnByDateCreatedLayout.setOnClickListener(this)
        btnByDateModifiedLayout.setOnClickListener(this)
        sortByNameLayout.setOnClickListener(this)
        sortByCreatedLayout.setOnClickListener(this)
        sortByModifiedLayout.setOnClickListener(this)

        invalidateView(view)
        inflatedView = view
        view.setBackgroundResource(R.color.backgroundColor)
        dialog.setContentView(view)
        // Measuring with UNSPECIFIED gives the content's full natural height, which becomes the
        // peek height so the sheet opens showing every row.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val height = view.measuredHeight
        // view.parent only exists once setContentView has placed the view in the sheet container,
        // so this lookup must follow it.
        val mBehavior = BottomSheetBehavior.from(view.parent as View)
        mBehavior.peekHeight = height
        ShareBottomSheet.handleForChromebook(this.activity!!, dialog)
    }

    /**
     * Lets the owner refresh the markers after sortBy changes while the sheet is still open.
     */
    fun redrawView() {
        inflatedView?.let { invalidateView(it) }
    }

    /**
     * Hides all three markers and arrow layouts, then shows only the pair for the current code.
     * The arrow faces 270 degrees for codes 1 to 3 and 90 for codes 4 to 6. A code outside 1..6
     * leaves every marker hidden, and a null sortBy throws.
     */
    fun invalidateView(inflatedView: View) {
        val iconByName: TextAwesome = inflatedView.findViewById(R.id.icon_by_name)
        val iconByDateCreated: TextAwesome = inflatedView.findViewById(R.id.icon_by_date_created)
        val iconByDateModified: TextAwesome = inflatedView.findViewById(R.id.icon_by_date_modified)
        val btnByName: TextAwesome = inflatedView.findViewById(R.id.btn_by_name)
        val btnByDateCreated: TextAwesome = inflatedView.findViewById(R.id.btn_by_date_created)
        val btnByDateModified: TextAwesome = inflatedView.findViewById(R.id.btn_by_date_modified)
        val btnByNameLayout: LinearLayout = inflatedView.findViewById(R.id.btn_by_name_layout)
        val btnByDateCreatedLayout: LinearLayout = inflatedView.findViewById(R.id.btn_by_date_created_layout)
        val btnByDateModifiedLayout: LinearLayout = inflatedView.findViewById(R.id.btn_by_date_modified_layout)

        iconByName.visibility = View.INVISIBLE
        iconByDateCreated.visibility = View.INVISIBLE
        iconByDateModified.visibility = View.INVISIBLE
        btnByNameLayout.visibility = View.GONE
        btnByDateCreatedLayout.visibility = View.GONE
        btnByDateModifiedLayout.visibility = View.GONE

        val sortBy: Int = viewModel.sortBy.value!!

        // 1, 2 and 3 sort by modified, created and name; 4, 5 and 6 are the same keys flipped
        when (sortBy) {
            1 -> {
                iconByDateModified.visibility = View.VISIBLE
                btnByDateModifiedLayout.visibility = View.VISIBLE
                // Skipping when the arrow is already at the target avoids turning it away from the
                // right angle.
                if (btnByDateModified.rotation != 270F) {
                    rotateView(btnByDateModified, 270F, animate)
                }
            }
            2 -> {
                iconByDateCreated.visibility = View.VISIBLE
                btnByDateCreatedLayout.visibility = View.VISIBLE
                if (btnByDateCreated.rotation != 270F) {
                    rotateView(btnByDateCreated, 270F, animate)
                }
            }
            3 -> {
                iconByName.visibility = View.VISIBLE
                btnByNameLayout.visibility = View.VISIBLE
                if (btnByName.rotation != 270F) {
                    rotateView(btnByName, 270F, animate)
                }
            }
            4 -> {
                iconByDateModified.visibility = View.VISIBLE
                btnByDateModifiedLayout.visibility = View.VISIBLE
                if (btnByDateModified.rotation != 90F) {
                    rotateView(btnByDateModified, 90F, animate)
                }
            }
            5 -> {
                iconByDateCreated.visibility = View.VISIBLE
                btnByDateCreatedLayout.visibility = View.VISIBLE
                if (btnByDateCreated.rotation != 90F) {
                    rotateView(btnByDateCreated, 90F, animate)
                }
            }
            6 -> {
                iconByName.visibility = View.VISIBLE
                btnByNameLayout.visibility = View.VISIBLE
                if (btnByName.rotation != 90F) {
                    rotateView(btnByName, 90F, animate)
                }
            }
        }
    }

    /**
     * When animating, toDegree is ignored and the view turns a further 180 degrees from its
     * current angle, which is the gap between the two arrow angles; otherwise it jumps straight to
     * toDegree.
     */
    fun rotateView(view: View, toDegree: Float, animate: Boolean) {
        if (animate) {
            this.animate = false
            view.animate().rotationBy(180f).duration = 600L
        } else {
            view.rotation = toDegree
        }
    }

    /**
     * The arrow layouts and the rows give the same result: a different key picks that key's base
     * code, and the base code flips to its reversed one. For example, with sortBy 2, tapping the
     * name row gives 3, tapping again gives 6, and a third tap gives 3.
     */
    override fun onClick(v: View?) {
        val modifiedSort: Int?
        when (v!!.id) {
            R.id.btn_by_name_layout -> {
                modifiedSort = if (viewModel.sortBy.value != 3) {
                    3
                } else {
                    6
                }
            }
            R.id.btn_by_date_created_layout -> {
                modifiedSort = if (viewModel.sortBy.value != 2) {
                    2
                } else {
                    5
                }
            }
            R.id.btn_by_date_modified_layout -> {
                modifiedSort = if (viewModel.sortBy.value != 1) {
                    1
                } else {
                    4
                }
            }
            R.id.sortby_name_layout -> {
                modifiedSort = if (viewModel.sortBy.value != 3 && viewModel.sortBy.value != 6) {
                    3
                } else {
                    // Reached only when the code is 3 or 6, so this toggles between them.
                    if (viewModel.sortBy.value!! != 3) {
                        3
                    } else {
                        6
                    }
                }
            }
            R.id.sortby_created_layout -> {
                modifiedSort = if (viewModel.sortBy.value != 2 && viewModel.sortBy.value != 5) {
                    2
                } else {
                    if (viewModel.sortBy.value!! != 2) {
                        2
                    } else {
                        5
                    }
                }
            }
            R.id.sortby_modified_layout -> {
                modifiedSort = if (viewModel.sortBy.value != 1 && viewModel.sortBy.value != 4) {
                    1
                } else {
                    if (viewModel.sortBy.value!! != 1) {
                        1
                    } else {
                        4
                    }
                }
            }
            else -> modifiedSort = null
        }

        // An unknown id leaves both the saved default and sortBy unchanged.
        if (modifiedSort != null) {
            // Persists the choice as the default, then publishes it through sortBy to observers of
            // the shared view model.
            AuthTokenUtils.setDefaultSorting(context!!, modifiedSort)
            viewModel.sortBy.value = modifiedSort
        }

        // Closes the sheet 300 ms later on every click, whether or not the code changed; the
        // no-argument Handler posts to the calling thread's looper.
        Handler().postDelayed({ dismiss() }, 300)
    }
}
