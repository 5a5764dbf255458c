package com.zoho.shapes.view.data

import android.text.SpannableString

/** Text applied from collaboration rather than typed here; ShapeEditText does not record it. */
class CollabText(text: CharSequence) : SpannableString(text)
