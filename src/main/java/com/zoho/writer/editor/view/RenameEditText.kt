/*
 * An edit field that mirrors its text into an attached TextView and swaps visibility with it, so
 * one of the two is shown at a time. Touch and focus flags together make didTouchFocusSelect
 * report a touch-driven focus: a touch sets one flag, and losing focus clears it.
 */
package com.zoho.writer.editor.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

class RenameEditText : AppCompatEditText {
    private var mTouched: Boolean = false
    private var mFocused: Boolean = false
    var renameTextView : TextView? = null
    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context,

            attrs, defStyle) {}

    /**
     * Returns true whenever the field was touched and is focused. Otherwise the superclass
     * decides.
     */
    override fun didTouchFocusSelect(): Boolean {

        return if (mTouched && mFocused) {

            true

        } else super.didTouchFocusSelect()

    }

    fun attachTextView(textView: TextView){
        renameTextView =  textView
        // Copies the current text at attach time, because onTextChanged only forwards later edits.
        textView.text = text?.toString()
    }

    override fun performClick(): Boolean {

        return super.performClick()

    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        // Set before the superclass handles the event, so any focus gained from this touch already
        // sees the flag.
        mTouched = true

        performClick()

        return super.onTouchEvent(event)

    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {

        mFocused = focused

        if(!focused){

            // Clearing on blur means focus regained later by keyboard or code is not counted as
            // touch-driven.
            mTouched = false

        }

        super.onFocusChanged(focused, direction, previouslyFocusedRect)

    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Does nothing until a view is attached.
        renameTextView?.text = text?.toString()
    }

    // The attached text view is shown while this field is gone, and hidden while it is visible
    override fun setVisibility(visibility: Int) {
        // INVISIBLE matches neither branch, so the attached view keeps its current visibility.
        when(visibility){
            View.VISIBLE -> {
                renameTextView?.visibility = View.GONE
            } View.GONE -> {
                renameTextView?.visibility = View.VISIBLE
            }
        }
        super.setVisibility(visibility)
    }
}
