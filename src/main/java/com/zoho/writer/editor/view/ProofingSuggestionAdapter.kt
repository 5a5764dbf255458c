package com.zoho.writer.editor.view

import android.content.Context
import android.widget.ArrayAdapter

/** The suggestions of a proofing popup, one plain row each. */
class ProofingSuggestionAdapter(context: Context, suggestions: List<String>) :
    ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, suggestions)
