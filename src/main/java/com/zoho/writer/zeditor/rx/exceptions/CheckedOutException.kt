package com.zoho.writer.zeditor.rx.exceptions

import com.zoho.writer.zutils.model.CheckOutInfo

/** The document is checked out by a user; [checkOutInfo] tells by whom. */
class CheckedOutException(val checkOutInfo: CheckOutInfo) : Exception()
