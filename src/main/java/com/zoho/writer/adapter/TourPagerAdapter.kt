/*
 * Supplies the tour's pages to a ViewPager. Each page is a new TourPage fragment that gets its
 * index through arguments, so it can be recreated from saved state. Pages before the last are one
 * centred line of text. The last page puts that text in a vertical layout above Sign in and Skip
 * buttons, and both lead to enterApp. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible
 * page reach resumed.
 */
package com.zoho.writer.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zoho.writer.R
import com.zoho.writer.activity.DashboardActivity
import com.zoho.writer.app.AppController
import com.zoho.writer.zutils.listener.SignInListener

/**
 * The tour's pages (TourActivity): one page a line of R.array.tour_pages, the last one last, which
 * leads into the app: Skip, or Signin through the app's authenticator.
 */
class TourPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Fixed at PAGE_COUNT. R.array.tour_pages needs at least that many entries, or a page's lookup
     * goes out of range.
     */
    override fun getCount(): Int = PAGE_COUNT

    override fun getItem(position: Int): Fragment {
        val page = TourPage()
        // The index is passed in arguments, not the constructor, because fragments are recreated
        // through their empty constructor.
        page.arguments = Bundle().apply { putInt(TourPage.POSITION, position) }
        return page
    }

    class TourPage : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val text = TextView(requireContext())
            text.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            text.gravity = Gravity.CENTER
            text.textSize = 22f
            text.text = resources.getStringArray(R.array.tour_pages)[requireArguments().getInt(POSITION)]
            // Every page but the last returns the bare text view. With PAGE_COUNT 3, only position
            // 2 goes on to get buttons.
            if (requireArguments().getInt(POSITION) < PAGE_COUNT - 1) return text
            val page = LinearLayout(requireContext())
            page.orientation = LinearLayout.VERTICAL
            page.gravity = Gravity.CENTER
            // Params switch to LinearLayout's with wrapped height, so the text no longer fills the
            // page and the buttons below it have room.
            text.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            page.addView(text)
            page.addView(Button(requireContext()).apply {
                setText(R.string.ui_signin)
                setOnClickListener {
                    // The activity is read when the button is tapped, while the fragment is
                    // attached, and passed to the sign-in call and to enterApp.
                    val tour = requireActivity()
                    AppController.instance.authenticatorAPI.signIn(tour, object : SignInListener {
                        override fun signInCompleted(o: Any?) = enterApp(tour)
                        // A failed sign-in leaves the tour open on this page.
                        override fun signInError(o: Any?) {}
                    }, -1)
                }
            })
            page.addView(Button(requireContext()).apply {
                setText(R.string.title_skip)
                setOnClickListener { enterApp(requireActivity()) }
            })
            return page
        }

        /**
         * Closes the tour; opened by the launcher ("fromSignIn"), it opens the dashboard first, as the
         * intro from sign-in does; after a sign-out the app under it shows again.
         */
        private fun enterApp(tour: Activity) {
            if (tour.intent.getBooleanExtra("fromSignIn", false)) tour.startActivity(Intent(tour, DashboardActivity::class.java))
            tour.finish()
        }

        companion object {
            const val POSITION = "position"
        }
    }

    companion object {
        /**
         * Number of pages. The last index, PAGE_COUNT - 1, is the page with buttons.
         */
        const val PAGE_COUNT = 3
    }
}
