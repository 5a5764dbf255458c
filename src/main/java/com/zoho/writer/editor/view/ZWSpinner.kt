/*
 * A spinner whose items are ZWSpinnerData, each with shown text, a value and an enabled flag, held
 * by the ZWSpinnerAdapter in mSpinnerAdapter. One of the setItems overloads must run first,
 * because it builds that adapter. addItem, addItems, sort and the three-argument setValue all
 * dereference the adapter with !!. Values are looked up by string through the adapter's
 * getPosition. updateItem instead matches by shown text: it either copies the enabled flag onto
 * the matching item or appends the item.
 */
package com.zoho.writer.editor.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSpinner
import com.zoho.writer.editor.R
import com.zoho.writer.editor.model.ZWSpinnerData
import com.zoho.writer.editor.FontManager

/**
 * The editing panel's drop-downs (font, size, heading): a spinner over ZWSpinnerData items whose
 * value can be read and set, with items added or updated as fonts become available.
 */
class ZWSpinner : AppCompatSpinner {

    /**
     * Replaced by every setItems call; it is the same object that is handed to the base class as
     * its adapter.
     */
    var mSpinnerAdapter: ZWSpinnerAdapter? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Expects an item to be selected, because the selected item is cast to ZWSpinnerData.
     */
    fun getValue(): String {
        return ((selectedItem) as ZWSpinnerData).value
    }

    fun setValue(value: String) {
        val position = (adapter as ZWSpinnerAdapter).getPosition(value)
        // getPosition gives -1 for an unknown value, and in that case the current selection is
        // kept.
        if (position != -1) {
            setSelection(position)
        }
    }

    /**
     * Adds first, then sorts, then selects, so the position is looked up after the item has moved
     * to its sorted place. Example: setting "11" over 8, 10, 12 with both flags true appends it,
     * sorts it to index 2, then selects index 2.
     */
    fun setValue(value: String, addIfNotPresent: Boolean, shouldSort: Boolean = false) {
        if (addIfNotPresent && !has(value)) {
            addItem(value)
        }
        if (shouldSort) {
            sort()
        }
        setValue(value)
    }
    fun setItems(items: Array<String>) {
        setItems(items, R.layout.custom_spinner_item_new, R.id.spinnerDropdown)
    }

    /**
     * Wraps each string with its text and value equal and the item enabled, using
     * getAsSpinnerData's defaults.
     */
    fun setItems(items: Array<String>, resource : Int, textViewResourceId : Int) {
        setItems(getAsSpinnerData(items), resource, textViewResourceId)
    }

    fun setItems(items: ArrayList<ZWSpinnerData>, resource : Int, textViewResourceId : Int, fontManager: FontManager? = null) {
        mSpinnerAdapter = ZWSpinnerAdapter(context, resource, textViewResourceId, items, fontManager)
        super.setAdapter(mSpinnerAdapter)
    }

    fun setItems(items: ArrayList<ZWSpinnerData>, fontManager: FontManager? = null) {
        setItems(items, R.layout.custom_spinner_item_new, R.id.spinnerDropdown, fontManager)
        super.setAdapter(mSpinnerAdapter)

    }

    /**
     * applyAsFont is only switched on here; a false flag leaves the new adapter at its own
     * default.
     */
    fun setItems(items: ArrayList<ZWSpinnerData>, applyAsFont: Boolean, fontManager: FontManager? = null) {
        setItems(items, fontManager)
        if(applyAsFont) {
            mSpinnerAdapter!!.setApplyAsFont(true)
        }
    }

    // Numeric values are compared as numbers, everything else as text
    private fun sort() {
        // Values that parse as numbers compare as numbers and sort before all others, so "8", "10",
        // "10.5", "12" sort as 8, 10, 10.5, 12 rather than as text; other values compare as text.
        mSpinnerAdapter!!.sort({lhs: ZWSpinnerData, rhs: ZWSpinnerData ->
            val lhsNum = lhs.value.toFloatOrNull()
            val rhsNum = rhs.value.toFloatOrNull()
            if (lhsNum != null && rhsNum != null) {
                lhsNum.compareTo(rhsNum)
            } else if (lhsNum != null || rhsNum != null) {
                if (lhsNum != null) -1 else 1
            } else {
                // String.compareTo is case-sensitive, so "Arial" sorts before "arial".
                lhs.value.compareTo(rhs.value)
            }})
    }

    fun addItem(item : String) {
        // An item added from a string shows the string as its text, uses it as its value, and is
        // enabled.
        addItem(ZWSpinnerData(item, item, true))
    }

    fun addItem(item : ZWSpinnerData) {
        mSpinnerAdapter!!.add(item)
        mSpinnerAdapter!!.notifyDataSetChanged()
    }

    fun addItems(items : Array<String>) {
        addItems(getAsSpinnerData(items))
    }

    fun addItems(items : ArrayList<ZWSpinnerData>) {
        mSpinnerAdapter!!.addAll(items)
        mSpinnerAdapter!!.notifyDataSetChanged()
    }

    private fun has(item : String): Boolean {
        // An absent value is one for which getPosition returns a negative index.
        return mSpinnerAdapter!!.getPosition(item) > -1
    }

    fun updateItem(font: ZWSpinnerData) {
        mSpinnerAdapter?.let {
            var index = -1
            // A linear scan by shown text, ignoring case, where the first match wins; for example,
            // "arial" finds an item shown as "Arial".
            for (i in 0 until it.count) {
                if ((it.getItem(i) as ZWSpinnerData).spinnerText.equals(font.spinnerText, ignoreCase = true)) {
                    index = i
                    break
                }
            }
            if (index != -1) {
                val spinnerData = it.getItem(index) as ZWSpinnerData
                // Only the enabled flag is copied onto the existing item; its text and value stay
                // as they were.
                spinnerData.isEnabled = font.isEnabled
            }
            else {
                addItem(font)
            }
            it.notifyDataSetChanged()
        }
    }
    companion object {
        /**
         * Example: ["Arial"] with valAsLowerCase true gives text "Arial", value "arial", and the
         * item is enabled unless isEnabled("Arial") returns false.
         */
        fun getAsSpinnerData(items: Array<String>, valAsLowerCase: Boolean = false, isEnabled: (String) -> Boolean = { true }): ArrayList<ZWSpinnerData> {
            val spinnerItems = ArrayList<ZWSpinnerData>()
            for(text in items) {
                spinnerItems.add(ZWSpinnerData(text, if(valAsLowerCase) text.lowercase() else text, isEnabled(text)))
            }
            return spinnerItems
        }

        fun getAsSpinnerData(itemsText: Array<String>, itemsVal: Array<String>): ArrayList<ZWSpinnerData> {
            val spinnerItems = ArrayList<ZWSpinnerData>()
            // Loops over the values and reads the text at the same index, so itemsText must be at
            // least as long as itemsVal; any extra texts are ignored.
            itemsVal.forEachIndexed { index, text ->
                spinnerItems.add(ZWSpinnerData(itemsText[index], text, true))
            }
            return spinnerItems
        }
    }
}
