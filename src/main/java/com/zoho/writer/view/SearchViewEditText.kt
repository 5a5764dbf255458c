package com.zoho.writer.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The text field of the dashboard's search screen.
 */
class SearchViewEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs)
