/*
 * List adapter for proofing options, where each entry is a Triple of icon drawable id, label text
 * and optional info string resource id. getView reuses or inflates a row, binds the icon and
 * label, and shows the info text only when the third value is present. Row clicks go to
 * OptionClickListener.itemClicked with the position, and info-text clicks go to showOptionInfo.
 */
package com.zoho.writer.editor.view

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zoho.writer.editor.R

class ProofingOptionsAdapter(val context: Context, private val optionList: List<Triple<Int, String, Int?>>, private val optionClickListener: OptionClickListener) : BaseAdapter() {

    override fun getCount(): Int {
        return optionList.size
    }

    override fun getItem(i: Int): Any {
        // Returns the position itself, not the Triple; callers get option data from their own
        // list.
        return i
    }

    override fun getItemId(i: Int): Long {
        return i.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Shadowed as a var so a newly inflated row can replace a null recycled one.
        var convertView = convertView
        // Inflating Items Layout xml
        if (convertView == null) {
            val inflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.proofing_options_list, null)
        }
        val view = convertView!!.findViewById<LinearLayout>(R.id.option_view)
        val itemIconView=  convertView.findViewById<ImageView>(R.id.proofing_option_icon)
        val itemNameView = convertView.findViewById<TextView>(R.id.proofing_option_txt)
        val infoTxtView = convertView.findViewById<TextView>(R.id.show_info)
        itemIconView.setImageResource(optionList[position].first)
        itemNameView.text = optionList[position].second
        // A recycled row may have shown info text, so visibility is set in both branches.
        if (optionList[position].third != null) {
            // The third value is a string resource id
            optionList[position].third?.let { infoTxtView.setText(it) }
            infoTxtView.visibility = View.VISIBLE
        } else {
            infoTxtView.visibility = View.GONE
        }
        // Matched by label text: e.g. a label equal to the suggestion_preferences string keeps its
        // own colours, while every other icon is tinted iconColor. Both branches set the tint
        // because recycled rows keep the previous one.
        if (optionList[position].second != context.resources.getString(R.string.suggestion_preferences)) {
            itemIconView.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.iconColor))
        } else {
            itemIconView.imageTintList = null
        }
        // Listeners are set on every bind so a recycled row reports its current position, not the
        // one it was created for.
        infoTxtView.setOnClickListener {
            optionClickListener.showOptionInfo()
        }
        view.setOnClickListener {
            optionClickListener.itemClicked(position)
        }
        return convertView
    }

    interface OptionClickListener {
        fun itemClicked(position: Int)
        fun showOptionInfo()
    }
}
