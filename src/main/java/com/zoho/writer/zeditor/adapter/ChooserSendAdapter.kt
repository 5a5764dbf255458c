/*
 * Shows a list of SendComponent entries as rows holding an app label and icon, both read from each
 * entry's resolveInfo through the PackageManager. getView reuses a recycled row when one is
 * passed, otherwise inflates chooser_send_component, and then bindView fills that row for the
 * position. Labels and icons are loaded anew on every bind, not cached.
 */
package com.zoho.writer.zeditor.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.model.SendComponent

class ChooserSendAdapter(context: Context, val pm: PackageManager, apps: List<SendComponent>) : ArrayAdapter<SendComponent>(context,0,apps){
    internal var context = context

    /**
     * The !! assumes the backing list holds no null entries.
     */
    private fun loadLabel(position: Int): String {
        return getItem(position)!!.resolveInfo.loadLabel(pm).toString()
    }

    private fun loadIcon(position: Int): Drawable {
        return getItem(position)!!.resolveInfo.loadIcon(pm)

    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var row: View? = convertView
        if(row == null) {
            row = newView(parent)
        }
        // Binding runs for reused rows too, so content left from another position is overwritten.
        bindView(position, row!!)
        return row

    }

   private fun newView(parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(R.layout.chooser_send_component, parent, false)
    }

   private fun bindView(position: Int, row: View) {
       val textView: TextView = row.findViewById(R.id.chooser_send_text)!!
        textView.text = loadLabel(position)
       val imageView = row.findViewById<ImageView>(R.id.chooser_send_icon)!!
       imageView.setImageDrawable(loadIcon(position))
    }

}
