package com.zoho.writer.zeditor.rx.exceptions

import com.zoho.writer.zutils.model.FinalInfo

/** The document is marked as final; [finalInfo] tells by whom. */
class MarkedAsFinalException(val finalInfo: FinalInfo) : Exception()
