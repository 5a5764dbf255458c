package com.zoho.writer.zeditor.model

import android.view.View

/**
 * A document range as the mobile view holds it: the edit text that shows the range and the
 * range's start and end inside that edit text. editText is null when no view holds the index.
 */
class SelectionObj(val editText: View?, val etStartIndex: Int, val etEndIndex: Int)
