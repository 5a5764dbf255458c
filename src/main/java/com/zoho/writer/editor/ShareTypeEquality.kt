/*
 * Treats two DocInfo values as equal when their share types match.
 */
package com.zoho.writer.editor

import com.zoho.writer.zutils.model.DocInfo

object ShareTypeEquality: (DocInfo, DocInfo) -> Boolean {
    override fun invoke(old: DocInfo, new: DocInfo): Boolean {
        return old.shareType == new.shareType
    }

}
