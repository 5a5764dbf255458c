package com.zoho.writer.adapter

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zoho.writer.R

/**
 * The tour's pages (TourActivity): one page a line of R.array.tour_pages, the last one last.
 */
class TourPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = PAGE_COUNT

    override fun getItem(position: Int): Fragment {
        val page = TourPage()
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
            return text
        }

        companion object {
            const val POSITION = "position"
        }
    }

    companion object {
        const val PAGE_COUNT = 3
    }
}
