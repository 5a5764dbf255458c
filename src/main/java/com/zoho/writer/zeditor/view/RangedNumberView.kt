/*
 * Two buttons step value by one on either side of a centred number text; the setter clamps the
 * value into min..max and refreshes the text.
 */
package com.zoho.writer.zeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/** A number picked with − and + buttons, kept within [min]..[max] (table rows and columns). */
class RangedNumberView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var min = 1
    var max = 20

    private val number = TextView(context).apply {
        gravity = Gravity.CENTER
        minEms = 2
        textSize = 18f
    }

    var value: Int = 2
        set(v) {
            // Clamps with the bounds in force at the moment of setting, so changing min or max
            // later does not re-clamp the stored value; at 20, + tries 21 and stays at 20.
            field = v.coerceIn(min, max)
            number.text = field.toString()
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(Button(context).apply {
            text = "−"
            setOnClickListener { value -= 1 }
        })
        addView(number)
        addView(Button(context).apply {
            text = "+"
            setOnClickListener { value += 1 }
        })
        // Runs the setter once so that the text shows the starting value of 2.
        value = value
    }
}
