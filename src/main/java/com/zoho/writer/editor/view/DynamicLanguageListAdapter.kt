/*
 * Shows a mixed list of language headers and language entries in a RecyclerView. getItemViewType
 * maps each item's class to a view type, onCreateViewHolder inflates the layout and holder for
 * that type, and onBindViewHolder casts the item back to its model to fill the holder. A tap on a
 * language row reports its position through LanguageSelectionListener. The list is replaced only
 * through updateLanguageList.
 */
package com.zoho.writer.editor.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zoho.writer.editor.R
import com.zoho.writer.editor.model.LanguageHeaderModel
import com.zoho.writer.editor.model.LanguageModel

class DynamicLanguageListAdapter(val languageSelectionListener: LanguageSelectionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds headers and languages in display order. It starts empty, so getItemCount returns 0
     * until a list is supplied.
     */
    var data: List<Any> = ArrayList()
    /**
     * These view-type values are shared by getItemViewType and onCreateViewHolder, so both must
     * use the same constants.
     */
    val LANGUAGES = 1
    val LANGUAGES_HEADER = 2

    /**
     * Keeps the caller's list by reference; no copy is taken.
     */
    fun updateLanguageList(data: List<Any>) {
        this.data = data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val bindingViewHolder: RecyclerView.ViewHolder
        // Any view type other than the two constants throws.
        when (viewType) {
            LANGUAGES_HEADER -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.language_header_layout, parent, false
                )
                bindingViewHolder = HeaderItemViewHolder(view)
            }

            LANGUAGES -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.language_item_layout, parent, false
                )
                bindingViewHolder = LanguageItemViewHolder(view)
            }

            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }

        return bindingViewHolder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        // Items that are neither model are also given the LANGUAGES type.
        return when (item) {
            is LanguageModel -> LANGUAGES
            is LanguageHeaderModel -> LANGUAGES_HEADER
            else -> LANGUAGES
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Chooses the branch by holder class. The cast depends on getItemViewType having produced
        // the holder that matches this position's item.
        if (holder is LanguageItemViewHolder) {
            val languageItem = data[position] as LanguageModel
            holder.bind(languageItem, position, languageSelectionListener)
        } else if (holder is HeaderItemViewHolder) {
            val languageItem = data[position] as LanguageHeaderModel
            holder.bind(languageItem)

        }
    }

    class LanguageItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val languageBackGroundlayout: LinearLayout =
            itemView.findViewById(R.id.show_language_background)
        val languageNativeNameTxt: TextView = itemView.findViewById(R.id.language_native_name)
        val languageNameTxt: TextView = itemView.findViewById(R.id.language_name)
        val indicatorIconImg: ImageView = itemView.findViewById(R.id.indicator_icon)
        fun bind(
            item: LanguageModel,
            position: Int,
            languageSelectionListener: LanguageSelectionListener

        ) {
            // For example, a country name of India with the name Hindi gives the second line
            // "India - Hindi".
            val countryNativeName = item.countryNameInNativeLang + " - " + item.nativeLangName
            val countryName = item.countryName + " - " + item.name
            // Text direction follows the configuration's layout direction, so right-to-left
            // locales render both lines right-to-left.
            if (itemView.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                languageNameTxt.textDirection = View.TEXT_DIRECTION_LTR
                languageNativeNameTxt.textDirection = View.TEXT_DIRECTION_LTR
            } else {
                languageNameTxt.textDirection = View.TEXT_DIRECTION_RTL
                languageNativeNameTxt.textDirection = View.TEXT_DIRECTION_RTL
            }
            languageNativeNameTxt.text = countryNativeName
            languageNameTxt.text = countryName
            // Both branches set the background, icon visibility and both text colours. Recycled
            // holders can therefore never keep the look of a previously selected row.
            if (item.isSelectedLanguage) {
                languageBackGroundlayout.background =
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.language_rounded_corner
                    )
                indicatorIconImg.visibility = View.VISIBLE
                languageNameTxt.setTextColor(
                    itemView.context.resources.getColor(R.color.selected_language_title_color)
                )
                languageNativeNameTxt.setTextColor(
                    itemView.context.resources.getColor(R.color.selected_language_title_color)
                )
            } else {
                // INVISIBLE keeps the icon's space, so text in selected and unselected rows lines
                // up.
                indicatorIconImg.visibility = View.INVISIBLE
                languageBackGroundlayout.background =
                    ContextCompat.getDrawable(itemView.context, R.color.backgroundColor)
                languageNameTxt.setTextColor(
                    itemView.context.resources.getColor(R.color.language_title_color)
                )
                languageNativeNameTxt.setTextColor(
                    itemView.context.resources.getColor(R.color.language_title_color)
                )
            }
            // Captures the position given at bind time and reports that index into data.
            languageBackGroundlayout.setOnClickListener {
                languageSelectionListener.itemClickListener(position)
            }
        }
    }

    class HeaderItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerTitleTxt: TextView = itemView.findViewById(R.id.header_title)

        fun bind(item: LanguageHeaderModel) {
            headerTitleTxt.text = item.title
        }
    }

    /**
     * Receives the adapter position of a tapped language row; header rows never call it.
     */
    interface LanguageSelectionListener {
        fun itemClickListener(position: Int)
    }
}
