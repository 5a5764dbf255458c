/*
 * Adapts a list of ZWSpinnerData items for a spinner, building both the closed view and the
 * dropdown rows through one shared createView. The closed view renders the parent's selected item,
 * while each dropdown row renders its own position and can take its typeface from fontManager,
 * keyed by the item's value. The same list is handed to the ArrayAdapter base, which getItem
 * reads, so getPosition and updateElement work on exactly the items the spinner shows.
 * updateElement edits that list in place and then calls notifyDataSetChanged so the spinner
 * redraws.
 */
package com.zoho.writer.editor.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import com.zoho.writer.editor.FontManager
import com.zoho.writer.editor.R
import com.zoho.writer.editor.model.ZWSpinnerData

class ZWSpinnerAdapter : ArrayAdapter<ZWSpinnerData> {

    /**
     * Same list passed to the base adapter; updateElement edits it in place.
     */
    var spinnerData: ArrayList<ZWSpinnerData>
    private var removePadding = false;
    /**
     * Layout id for rows; 0 means createView substitutes the default layout and text view on first
     * use.
     */
    private var resource = 0
    private var textViewId = 0
    private var applyAsFont = false
    var fontManager: FontManager? = null;
    /**
     * Leaves resource at 0, so views use the default layout and text view.
     */
    constructor(context: Context?, spinnerData: ArrayList<ZWSpinnerData>) : super(context!!, 0, spinnerData) {
        this.spinnerData = spinnerData
    }
    constructor(context: Context?, resource: Int, textViewResourceId: Int, spinnerData: ArrayList<ZWSpinnerData>, fontManager: FontManager? = null) : super(context!!, 0, spinnerData) {
        this.resource = resource;
        this.textViewId = textViewResourceId
        this.spinnerData = spinnerData
        fontManager?.let { this.fontManager = fontManager }
    }

    /**
     * The value is the key for font lookup and matching, while spinnerText is what the user sees.
     */
    private fun getValue(position: Int): String {
        return getItem(position)!!.value;
    }

    private fun getSpinnerText(position: Int): String {
        return getItem(position)!!.spinnerText
    }


    fun getSpinnerData(): List<ZWSpinnerData> {
        return spinnerData;
    }


    fun setRemovePadding(flag: Boolean) {
        removePadding = flag
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The closed spinner always shows the currently selected item.
        var adapterView = parent;
        var adapterPosition = position;
        if (adapterView is AdapterView<*>) {
            adapterPosition = adapterView.selectedItemPosition;
        } else if (adapterView is ZWSpinner) {
            adapterPosition = adapterView.selectedItemPosition;
        }
        val view = createView(adapterPosition, convertView, parent, false)
        if (removePadding) {
            view.setPadding(0, 0, 0, 0)
        }
        return view
    }


    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Rows use their own position, and only the dropdown honours applyAsFont.
        return createView(position, convertView, parent, applyAsFont)
    }


    /**
     * Matches value ignoring case and returns the first index, or -1 when nothing matches.
     */
    fun getPosition(item: String): Int {
        for (i in 0 until this.spinnerData.size) {
            if (spinnerData[i].value.equals(item, ignoreCase = true)) {
                return i;
            }
        }
        return -1;
    }


    fun updateElement(newData: ZWSpinnerData) {
        // find the existing element with the same value as the new one.
        var index = -1;
        // There is no break, so with duplicate values the last match is the one replaced.
        for (i in 0 until spinnerData.size) {
            if (spinnerData[i].value == newData.value) {
                index = i;
            }
        }
        if (index != -1) {
            spinnerData.removeAt(index);
            // Example: with three items and a match at index 2, removal leaves size 2, so index 2
            // is not less than size and the item is appended, landing back at index 2.
            if (spinnerData.size > 0 && index < spinnerData.size) {
                spinnerData.add(index, newData);
            } else {
                spinnerData.add(newData);
            }
        } else if (spinnerData.size > 0) {
            spinnerData.add(0, newData);
        } else {
            spinnerData.add(newData);
        }
        notifyDataSetChanged();
    }


    private fun createView(position: Int, convertView: View?, parent: ViewGroup, applyAsFont: Boolean): View {
        // The default is stored on the first call, so later calls skip this branch.
        if (this.resource == 0) {
            this.resource = R.layout.custom_spinner_item_new
            this.textViewId = R.id.spinnerDropdown
        }
        // Recycled views are reused as they are, so text, color and enabled state below are set
        // again for every item.
        val initview = convertView ?: LayoutInflater.from(context).inflate(this.resource, parent, false)
        val value = initview.findViewById<TextView>(textViewId)
        if (applyAsFont) {
            // Needs fontManager whenever applyAsFont is set; the font is looked up by the item's
            // value, not its display text.
            value.typeface = fontManager!!.getFont(getValue(position))
        }
        value.text = getSpinnerText(position)
        // Disabled items get the disabled color and a disabled text view, so they look inactive.
        if (getItem(position)!!.isEnabled) {
            value.setTextColor(context.resources.getColor(R.color.textColorNormal))
            value.isEnabled = true
        } else {
            value.setTextColor(context.resources.getColor(R.color.textColorDisabled))
            value.isEnabled = false
        }
        return initview
    }


    fun setApplyAsFont(check: Boolean) {
        applyAsFont = check
    }
}
