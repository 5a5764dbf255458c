/*
 * Shows a one-time page view introduction as a bottom sheet that fills 75 percent of the screen
 * height. The sheet opens at that full height and is kept expanded. Closing it through the proceed
 * button stores a preference flag, asks the host DataBus to show the page view ripple, and then
 * dismisses the sheet. openFragment adds the sheet under the tag "pageViewIntro", and getFragment
 * and isFragmentActive look it up by that same tag.
 */
package com.zoho.writer.zeditor.fragment

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.writer.zeditor.FragmentDataBus
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.WriterBaseActivity
import com.zoho.writer.zeditor.utils.DisplayUtils
import com.zoho.writer.zutils.PrefUtil

class PageViewIntro : BottomSheetDialogFragment() {

    /**
     * Set in onAttach and used by the proceed button, so it is always assigned before any click.
     */
    lateinit var dataBus: DataBus

    interface DataBus : FragmentDataBus {
        fun showPageViewRipple()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DataBus) {
            dataBus = context
        } else {
            // This path needs arguments holding a non-null "key" string, and the activity must be
            // a WriterBaseActivity; otherwise the !! or the cast throws.
            val key = arguments!!.getString("key")!!
            dataBus = (activity as WriterBaseActivity).getDataBus(key, DataBus::class.java) as? DataBus
                    ?: throw Exception("DataBus is not implemented in Activity.")
        }
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // The multiply runs before the integer divide, so a 2000 px screen gives 2000 * 3 / 4 =
        // 1500 px.
        val bottomSheetHeight = DisplayUtils.getScreenHeightinPx(activity!!) * 3 / 4 //75 percent.
        val contentView = activity!!.layoutInflater.inflate(R.layout.fragment_page_view_intro, null)
        val frameLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, bottomSheetHeight)
        contentView.layoutParams = frameLayoutParams
        contentView.findViewById<Button>(R.id.proceed)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The flag is written before the ripple and the dismiss, so it is recorded even if
                // later steps fail.
                PrefUtil.setPrefValueBoolean(requireContext(), PREF_PG_VIEW_INTRO_SHOWED, true);
                dataBus.showPageViewRipple()
                dismiss()
            }
        })

        dialog.setContentView(contentView)
        // BottomSheetBehavior attaches to the container that wraps the content view, not to the
        // content view itself, so this must follow setContentView.
        val contentViewParent = contentView.parent as View
        val bottomSheetBehavior = BottomSheetBehavior.from(contentViewParent)
        // With the peek height equal to the sheet height, the sheet opens fully.
        bottomSheetBehavior.peekHeight = bottomSheetHeight

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any drag snaps straight back to expanded, so the sheet cannot be swiped away.
                if (BottomSheetBehavior.STATE_DRAGGING == newState) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        ShareBottomSheet.handleForChromebook(activity!!, dialog)
    }

    companion object {

        const val PREF_PG_VIEW_INTRO_SHOWED = "pageViewIntroStatus"

        fun openFragment(activity: WriterBaseActivity) {

            val fragmentManager = activity.supportFragmentManager
            val transition = fragmentManager.beginTransaction()
            val pageViewIntro = PageViewIntro()
            // Back and outside taps do not dismiss the sheet, which leaves the proceed button as
            // the way out.
            pageViewIntro.isCancelable = false
            val targetFragment = pageViewIntro
            transition.add(targetFragment, "pageViewIntro")
            transition.commit()

        }

        fun isFragmentActive(activity: WriterBaseActivity): Boolean {
            return getFragment(activity) != null
        }

        /**
         * Uses the same tag as the add in openFragment. Returns null when no fragment with that
         * tag is in the manager.
         */
        fun getFragment(activity: WriterBaseActivity): Fragment? {
            return activity.supportFragmentManager.findFragmentByTag("pageViewIntro")
        }

    }

}
