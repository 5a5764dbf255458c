package com.zoho.writer.zeditor.model

import android.content.pm.ResolveInfo

/** An app the document can be sent to. */
data class SendComponent(val resolveInfo: ResolveInfo)
