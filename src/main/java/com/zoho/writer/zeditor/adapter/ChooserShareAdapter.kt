/*
 * Shows ShareComponent entries as rows holding an icon string, a label and an enabled state.
 * getView reuses a recycled row or inflates chooser_share_component, and bindView then sets both
 * texts and the enabled look of the row's parent layout. The icon is set as plain text on a
 * TextView rather than loaded as an image.
 */
package com.zoho.writer.zeditor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.model.ShareComponent

class ChooserShareAdapter(context: Context, apps: List<ShareComponent>) : ArrayAdapter<ShareComponent>(context,0,apps){
    internal var context = context

    private fun loadLabel(position: Int): String? {
        return getItem(position)!!.text
    }

    private fun loadIcon(position: Int): String? {
        return getItem(position)!!.icon
    }

    /**
     * Throws NullPointerException when the entry's isEnabled is null, so every entry must set it.
     */
    private fun canEnableOption(position: Int): Boolean {
        return getItem(position)!!.isEnabled!!
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var row: View? = convertView
        if(row == null) {
            row = newView(parent)
        }
        bindView(position, row!!)
        return row

    }

   private fun newView(parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.chooser_share_component, parent, false)
    }

   private fun bindView(position: Int, row: View) {
       val iconTextView: TextView = row.findViewById(R.id.chooser_share_icon)!!
        iconTextView.text = loadIcon(position)
       val textView: TextView = row.findViewById(R.id.chooser_share_text)!!
        textView.text = loadLabel(position)
       val linearLayout: LinearLayout = row.findViewById(R.id.chooser_share_parent)!!
       // Both branches set enabled and alpha because a recycled row may still carry the other
       // state; a disabled row is drawn at half opacity.
       if(canEnableOption(position)){
           linearLayout.isEnabled = true
           linearLayout.alpha = 1f
       }
       else{
           linearLayout.isEnabled = false
           linearLayout.alpha = 0.5f
       }

    }

}
