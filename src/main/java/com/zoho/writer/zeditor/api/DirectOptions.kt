package com.zoho.writer.zeditor.api

import android.os.Parcelable

/** What to open right after the document loads (a comment, the track changes), handed in the intent. */
abstract class DirectOptions : Parcelable
