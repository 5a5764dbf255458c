/*
 * A RecyclerView adapter listing languages whose names match a search string, leaving out one
 * given language code. The list stays empty until filterList fills it. Each row shows a localized
 * and a native name pair, and tapping a row sends its position and language code to the listener.
 */
package com.zoho.writer.editor.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zoho.writer.editor.R
import com.zoho.writer.editor.model.LanguageModel

class SearchLanguageListAdapter(val languageSelectionListener : SearchLanguageSelectionListener) : RecyclerView.Adapter<SearchLanguageListAdapter.LanguageItemViewHolder>() {

    /**
     * Replaced wholesale by filterList. Its size is the item count.
     */
    private var languageList : List<LanguageModel> = mutableListOf()
    interface SearchLanguageSelectionListener {
        fun searchItemClickListener(position: Int, languageCode: String)
    }

    /**
     * A case-insensitive substring match on any of four name fields keeps a language, and an empty
     * search string matches every one. Entries whose code equals languageCode, ignoring case, are
     * skipped. For example, with search "fr" and code "fr", French is matched but dropped.
     */
    fun filterList(allLanguage:List<LanguageModel>,languageCode:String, searchString: String){
        val searchedDataList = arrayListOf<LanguageModel>()
        for (language in allLanguage) {
            if ((language.countryName.contains(searchString, ignoreCase = true) ||
                        language.countryNameInNativeLang.contains(searchString, ignoreCase = true) ||
                        language.nativeLangName.contains(searchString, ignoreCase = true) ||
                        language.name.contains(searchString, ignoreCase = true))){
                if(!language.languageCode.equals(languageCode,true)) {
                    searchedDataList.add(language)
                }

            }
        }
        languageList = searchedDataList
        // The whole list is swapped with no diff, so every row is redrawn.
        notifyDataSetChanged()
    }


    class LanguageItemViewHolder (itemView: View) : RecyclerView.ViewHolder(itemView) {

        val languageNameTxt : TextView = itemView.findViewById(R.id.language_name)
        val languageNativeNameTxt : TextView = itemView.findViewById(R.id.language_native_name)
        val languageBackGroundlayout: LinearLayout = itemView.findViewById(R.id.show_language_background)


        fun bind(item: LanguageModel, position: Int, languageSelectionListener: SearchLanguageSelectionListener){

            // For example, countryName "France" and name "French" give "France - French".
            val languageNativeName = item.countryNameInNativeLang+" - "+item.nativeLangName
            val languageName = item.countryName+" - "+item.name
            // Text direction follows the device layout direction, not the script of the names, so
            // both lines align the same way as the surrounding UI.
            if (itemView.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_LTR) {
                languageNameTxt.textDirection = View.TEXT_DIRECTION_LTR
                languageNativeNameTxt.textDirection = View.TEXT_DIRECTION_LTR
            } else {
                languageNameTxt.textDirection = View.TEXT_DIRECTION_RTL
                languageNativeNameTxt.textDirection = View.TEXT_DIRECTION_RTL
            }

            languageNativeNameTxt.text = languageNativeName
            languageNameTxt.text = languageName


            languageBackGroundlayout.setOnClickListener {
                // The position is an index into the current filtered list, not into the full
                // language list passed to filterList.
                languageSelectionListener.searchItemClickListener(position, item.languageCode)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.search_language_item_layout, parent, false)
        return LanguageItemViewHolder(view)
    }
    override fun getItemCount():Int{
        return languageList.size
    }

    override fun onBindViewHolder(holder: LanguageItemViewHolder, position: Int){
        // Rebinding on each bind keeps the click listener's position and code in step with the
        // row's current item.
        holder.bind(languageList[position], position, languageSelectionListener)
    }

}
