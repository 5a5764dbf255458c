/*
 * Carries document info from before and after a sync, and reading either one before it is set
 * throws.
 */
package com.zoho.writer.zeditor.handlers

import com.zoho.writer.zutils.model.DocInfo

import java.util.UUID

class SyncProgress(workID: UUID)  : WorkProgress(workID){
    lateinit var newData : DocInfo
    lateinit var oldData : DocInfo
}
