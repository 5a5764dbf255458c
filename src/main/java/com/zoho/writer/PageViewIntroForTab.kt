/*
 * Shows a page view intro as a non-cancelable dialog. Its proceed button stores a preference, asks
 * the DataBus to show the page view ripple, and closes the dialog. In onAttach the DataBus comes
 * either from the host context itself or from the WriterBaseActivity, looked up by the "key"
 * string in the fragment arguments.
 */
package com.zoho.writer

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.zoho.writer.zeditor.FragmentDataBus
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.WriterBaseActivity
import com.zoho.writer.zeditor.fragment.PageViewIntro
import com.zoho.writer.zutils.PrefUtil

class PageViewIntroForTab: DialogFragment() {

    /**
     * Set in onAttach before onCreateDialog runs; reading it before attach throws.
     */
    lateinit var dataBus: PageViewIntro.DataBus

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PageViewIntro.DataBus) {
            this.dataBus = context
        } else {
            // This path throws if there are no arguments or no "key" entry. openFragment sets no
            // arguments, so a fragment opened that way relies on the host implementing DataBus.
            val arguments = arguments!!
            val keyID = arguments.getString("key")
            val activity = activity as WriterBaseActivity
            val dataBus = activity.getDataBus<PageViewIntro.DataBus>(keyID!!, PageViewIntro.DataBus::class.java)
            if (dataBus !is PageViewIntro.DataBus) {
                throw Exception("DataBus is not implemented in Activity.")
            }
            this.dataBus = dataBus

        }
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (dialog != null) {
            val window = dialog.window
            // The background is applied in onStart, after the dialog and its window exist,
            // replacing the default with the rounded white drawable.
            window!!.setBackgroundDrawableResource(R.drawable.corner_radius_white)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = AlertDialog.Builder(activity!!).create()
        val view = activity!!.layoutInflater.inflate(R.layout.fragment_page_view_intro, null, false)
        val proceedButton: Button = view.findViewById(R.id.proceed)!!
        proceedButton.setOnClickListener {

            // Stores true under "pageViewIntroStatus" before the ripple is shown and the dialog is
            // dismissed.
            PrefUtil.setPrefValueBoolean(requireContext(), "pageViewIntroStatus", true)
            dataBus.showPageViewRipple()
            dismiss()
        }
        alertDialog.setView(view)
        return alertDialog
    }

    companion object {

        fun openFragment(activity: WriterBaseActivity) {
            val fm = activity.supportFragmentManager
            val ft = fm.beginTransaction()
            val pageViewIntroForTab = PageViewIntroForTab()
            // Back presses and outside taps are ignored, so the proceed button is the only way to
            // close the dialog.
            pageViewIntroForTab.isCancelable = false
            pageViewIntroForTab.show(ft, "pageViewIntro")
        }
    }
}
