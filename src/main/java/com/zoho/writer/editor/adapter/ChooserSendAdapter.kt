/*
 * Lists apps a document can be sent to, with each row showing the label and icon that the
 * PackageManager loads from the item's resolveInfo. Rows are inflated only when the list offers no
 * recycled view to reuse.
 */
package com.zoho.writer.editor.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.zoho.writer.editor.R
import com.zoho.writer.zeditor.model.SendComponent

class ChooserSendAdapter(context: Context, val pm: PackageManager, apps: List<SendComponent>) : ArrayAdapter<SendComponent>(context, 0, apps) {
    internal var context: Context

    init {
        this.context = context
    }

    /**
     * The !! assumes the position lies within the adapter's items, as it does when called from
     * getView.
     */
    private fun loadLabel(position: Int): String {
        val item = getItem(position)
        return item!!.resolveInfo.loadLabel(pm).toString()
    }

    private fun loadIcon(position: Int): Drawable {
        val item = getItem(position)
        return item!!.resolveInfo.loadIcon(pm)
    }

    /**
     * A recycled convertView skips inflation, but every call rebinds label and icon, since the row
     * may have shown another app.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
        var convertView = convertView
        if (convertView == null) {
            convertView = newView(parent)
        }

        bindView(position, convertView!!)

        return convertView
    }

    private fun newView(parent: ViewGroup): View {
        return LayoutInflater.from(context)
                .inflate(R.layout.chooser_send_component_new, parent, false)
    }

    private fun bindView(position: Int, row: View) {
        row.findViewById<TextView>(R.id.chooser_send_text).text = loadLabel(position)
        val appIcon = row.findViewById<ImageView>(R.id.chooser_send_icon)
        appIcon.setImageDrawable(loadIcon(position))
    }
}
