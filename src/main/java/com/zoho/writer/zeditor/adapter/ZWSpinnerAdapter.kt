/*
 * Adapts a list of ZWSpinnerData for a spinner: the closed view shows the parent's selected item,
 * while dropdown rows show each item and can render its text in the font named by the item's
 * value. createView does the binding for both and falls back to custom_spinner_item with
 * spinnerDropdown when no layout was given. getPosition and updateElement find entries by value,
 * and updateElement notifies listeners after changing the list. Each item's enabled flag sets its
 * text colour and enabled state.
 */
package com.zoho.writer.zeditor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import com.zoho.writer.zeditor.R
import com.zoho.writer.zeditor.model.ZWSpinnerData
import com.zoho.writer.zeditor.render.FontManager
import com.zoho.writer.zeditor.view.ZWSpinner

class ZWSpinnerAdapter: ArrayAdapter<ZWSpinnerData> {
    /**
     * Zero means no layout was given; createView swaps in the default layout and text id on first
     * use.
     */
    private var resource = 0
    private var textViewId = 0
    var fontManager : FontManager ?= null
    var spinnerData: ArrayList<ZWSpinnerData>

    /**
     * Read only by getDropDownView, so the closed view never takes the item font.
     */
    private var applyAsFont = false
    private var removePadding = false

    /**
     * Leaves resource at zero, so the default layout is used; a null context throws here.
     */
    constructor(context: Context?, spinnerData: ArrayList<ZWSpinnerData>) : super(context!!, 0, spinnerData) {
        this.spinnerData = spinnerData
    }

    /**
     * When fontManager is null the field stays null, and dropdown rows must then not be drawn with
     * applyAsFont set, since createView dereferences it.
     */
    constructor(context: Context?, resource: Int, textViewResourceId: Int, spinnerData : ArrayList<ZWSpinnerData>, fontManager: FontManager ?= null) : super(context!!, 0, spinnerData){
        this.resource = resource
        textViewId = textViewResourceId;
        this.spinnerData = spinnerData
        if(fontManager != null){
            this.fontManager = fontManager
        }
    }

    private fun getValue(position: Int) : String?{
        return getItem(position)!!.value
    }

    private fun getSpinnerText(position: Int) : String?{
        return getItem(position)!!.spinnerText
    }

    fun getSpinnerData(): List<ZWSpinnerData> {
        return spinnerData
    }

    fun setRemovePadding(removePadding: Boolean){
        this.removePadding = removePadding
    }

    /**
     * The closed spinner always shows the selected item, so the passed position is replaced by the
     * parent's selection; for any other parent the passed position is kept.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup) : View{
        var pos = position
        if ( parent is AdapterView<*> ){
            pos = parent.selectedItemPosition
        } else if ( parent is ZWSpinner ){
            pos = parent.getSelectedItemPosition()
        }
        val view = createView(pos, convertView, parent, false)
        if(removePadding){
            view.setPadding(0,0,0,0)
        }
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup) : View{
        return createView(position, convertView, parent, applyAsFont)
    }

    /**
     * Returns the first index whose value equals item, or -1 when none match.
     */
    fun getPosition(item: String): Int{
        for (index in spinnerData.indices) {
            val item1 = spinnerData[index]
            if(item1.value == item){
                return index
            }
        }
        return -1

    }

    fun updateElement(newData: ZWSpinnerData){
        var foundIndex = -1
        // The loop keeps the last match, e.g. values [a,b,a] with new value a give foundIndex 2.
        for (index in spinnerData.indices) {
            val item1 = spinnerData[index]
            if(item1.value == newData.value){
                foundIndex = index
            }
        }
        // Replacing keeps the entry's index: in [a,b,a], removing index 2 leaves size 2, 2 < 2
        // fails, so the append puts it back at index 2. A value not found is added at the front.
        if(foundIndex != -1){
            spinnerData.removeAt(foundIndex)
            if(spinnerData.size > 0 && foundIndex < spinnerData.size)
            spinnerData.add(foundIndex, newData)
            else
            spinnerData.add(newData)
        }
        else if(spinnerData.size>0){
            spinnerData.add(0, newData)
        }
        else{
            spinnerData.add(newData)
        }
        // Tells the attached spinner to redraw with the changed list.
        notifyDataSetChanged()
    }




    private fun createView(position: Int, convertView: View?, parent: ViewGroup, isFont: Boolean): View{
        if(resource == 0){
            resource = R.layout.custom_spinner_item;
            textViewId = R.id.spinnerDropdown
        }
        var row = convertView
        if (row == null) {
            row = LayoutInflater.from(context).inflate(resource, parent, false)
        }
        val textView = textViewId.let { row!!.findViewById<TextView>(it)!! }
        if(isFont){
            // The item's value is used as the font name, so it must be non-null.
            textView.typeface = fontManager!!.getFont(getValue(position)!!, null)
        }
        textView.text = getSpinnerText(position)
        // Set in both cases because recycled rows may hold another item's colour and state.
        val isEnabled = getItem(position)!!.isEnabled
        val fontColor = if (isEnabled) {
            context.resources.getColor(R.color.textColorNormal)
        } else {
            context.resources.getColor(R.color.textColorDisabled)
        }
        textView.setTextColor(fontColor)
        textView.isEnabled = isEnabled
        return row
    }

    fun setApplyAsFont(applyAsFont: Boolean){
        this.applyAsFont = applyAsFont
    }

}
