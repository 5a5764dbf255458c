/*
 * Derives file extensions and names from Files objects and maps share-type codes to localized
 * strings. getFileExtensions first asks getExtensionForZohoSuiteFiles to fill in xlsx or pptx for
 * sheet or show files that have no extension. It then reports rtf, odt and tiff extensions as pdf
 * and logs each branch through PrintLogUtils. The two name helpers work on the dot in the name,
 * and getShareSelectedType reads string resources from the given Context.
 */
package com.zoho.work.drive.kit.utils

import android.content.Context
import com.zoho.teamdrive.sdk.model.Files
import com.zoho.work.drive.testlibrary.R

object ZWDFileExtensionUtil {
    fun getFileExtensionFromName(fileName: String?): String? {
        // The last dot is used, so "report.tar.gz" gives "gz" and "archive." gives an empty
        // string; a name with no dot, or a null name, gives null.
        if (fileName != null && fileName.lastIndexOf('.') >= 0) {
            return fileName.substring(fileName.lastIndexOf('.') + 1)
        }
        return null
    }

    fun getFileNameFromFilesObject(filesObject: Files): String? {
        // The name comes back unchanged only when it contains a dot somewhere, including a leading
        // one as in ".env"; otherwise the result is null.
        if(filesObject.name!=null && filesObject.name!!.lastIndexOf('.') >= 0)
            return filesObject.name
        return null
    }

    fun getFileExtensions(filesObject: Files, isFileExtension: Boolean): String? {
        val fileExtn: String = filesObject.extn
        var extn: String? = getExtensionForZohoSuiteFiles(filesObject,fileExtn)
        val serviceName:String?= filesObject.serviceType
        val fileName = filesObject.name
        val type:String?= filesObject.type
        // A null result from the helper is treated like an empty extension.
        if (extn==null)
            extn=""
        // The builder starts with the resourceId and gets a suffix in some branches, but it only
        // feeds the log lines; the method returns either extn or the unchanged name.
        var fileExtns=StringBuilder()
        fileExtns.append(filesObject.resourceId)
        if (extn.isEmpty()) {
            // An empty extension gets a suffix only for service "zw" with type "writer", compared
            // case-insensitively. extn itself stays empty, so isFileExtension true returns "".
            if(serviceName.equals("zw",true) && type.equals("writer",true)) {
                fileExtns.append(".pdf")
                PrintLogUtils.getInstance().printLog(1,this.javaClass.name,
                    "-------Check  ZWDFileExtensionUtil getFileExtensions writer:"+fileExtns)
            }
        } else if (extn.equals("rtf", true)) {
            // rtf and odt, in any letter case, are reported as pdf, so extension "RTF" yields
            // "pdf".
            PrintLogUtils.getInstance().printLog(1,this.javaClass.name,
                "-------Check  ZWDFileExtensionUtil getFileExtensions RTF:"+fileExtns+":"+extn)
            fileExtns.append(".")
            fileExtns.append("pdf")
            extn = "pdf"
        } else if (extn.equals("odt", true)) {
            extn = "pdf"
            fileExtns.append(".")
            fileExtns.append(extn)
            PrintLogUtils.getInstance().printLog(1,this.javaClass.name,
                "-------Check  ZWDFileExtensionUtil getFileExtensions ODT:"+fileExtns+":"+extn)
        } else {
            // fileName must be non-null here because of the !! operator; the suffix is added only
            // when the name has no dot.
            if (!fileName!!.contains(".")) {
                fileExtns.append(".")
                fileExtns.append(extn)
            }
            // tiff is also reported as pdf, but only after the builder has already taken the
            // original extension, for example ".tiff" for a name without a dot.
            if(extn.equals("tiff", true)) {
                PrintLogUtils.getInstance().printLog(1,this.javaClass.name,
                    "-------Check  ZWDFileExtensionUtil getFileExtensions tiff:"+fileExtns+":"+extn)
                extn = "pdf"
            }
            else {
                PrintLogUtils.getInstance().printLog(1,this.javaClass.name,
                    "-------Check  ZWDFileExtensionUtil getFileExtensions2:"+fileExtns+":"+extn)
            }
        }
        // When isFileExtension is false, the original name comes back with no extension added,
        // even when one was derived.
        if (isFileExtension)
            return extn
        else
            return fileName

    }

    // Zoho Sheet and Show files carry no extension, so they get the matching Office one
    private fun getExtensionForZohoSuiteFiles(mFileObject: Files,extn:String): String? {
        var updatedFileExtn = extn
        // An existing extension is kept as it is. Only an empty one is looked up by iconClass,
        // matched case-insensitively, so iconClass "Sheet" gives "xlsx"; any other iconClass
        // leaves it empty.
        if (updatedFileExtn.isEmpty()) {
            if (mFileObject.iconClass.equals("sheet", true)) {
                updatedFileExtn = "xlsx"

                PrintLogUtils.getInstance().printLog(1, this.javaClass.name,
                    "-----Check ZWDFileExtensionUtil getExtensionForZohoSuiteFiles SHEET:"+mFileObject.name+":"+updatedFileExtn)
            } else if(mFileObject.iconClass.equals("show",true)) {
                updatedFileExtn = "pptx"
                PrintLogUtils.getInstance().printLog(1, this.javaClass.name,
                    "-----Check ZWDFileExtensionUtil getExtensionForZohoSuiteFiles SHOW:"+mFileObject.name+":"+updatedFileExtn)
            }
            else {
                PrintLogUtils.getInstance().printLog(1, this.javaClass.name,
                    "-----Check ZWDFileExtensionUtil getExtensionForZohoSuiteFiles:"+mFileObject.name+":"+updatedFileExtn)
            }
        }
        else {
            PrintLogUtils.getInstance().printLog(1, this.javaClass.name,
                "-----Check ZWDFileExtensionUtil getExtensionForZohoSuiteFiles Else:"+mFileObject.name+":"+updatedFileExtn)
        }
        return updatedFileExtn
    }

    fun getShareSelectedType(context: Context?, type:Int): String? {
        var selectionType = ""
        // A null context, or a code outside 6701 to 6706, returns the empty string. Codes 6701 and
        // 6704 map to the same resource, and 6705 joins two resources with the second one in
        // parentheses.
        if (context != null) {
            when (type) {
                6701 -> selectionType = context.resources.getString(R.string.wd_recipients_only)
                6702 -> selectionType = context.resources.getString(R.string.wd_any_one_in_team)
                6703 -> selectionType = context.resources.getString(R.string.wd_any_one_in_org)
                6704 -> selectionType = context.resources.getString(R.string.wd_recipients_only)
                6705 -> selectionType = context.resources.getString(R.string.wd_public_txt) + " (" + context.resources.getString(
                    R.string.wd_any_one_with_link
                ) +")"
                6706 -> selectionType = context.resources.getString(R.string.wd_file_attachment)
            }
        }
        return selectionType
    }
}
