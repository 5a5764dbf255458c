/*
 * Stores one document's JSON on disk at a path derived from its resource id, with the editor
 * content wrapped in a FILE_CONTENT object next to an optional docInfo object. The overridden
 * path-based writeFile refuses JSON without a non-empty FILE_CONTENT. The blank template bypasses
 * that check by calling the inherited writer directly. Copying reads the source file, moves the
 * images it references into the target folder, resets the version counters and writes the result
 * under a new clock-based id. Several methods block on Rx results with blockingGet or
 * blockingAwait, so they hold the calling or subscribing thread until disk work finishes.
 */
package com.zoho.writer.zeditor

import android.content.Context
import com.blankj.utilcode.util.FileUtils
import com.zoho.writer.zeditor.rx.exceptions.ParseException
import com.zoho.writer.zutils.general.Logger
import com.zoho.writer.editor.constant.WriterConstants
import com.zoho.writer.zutils.model.DocInfo
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.io.FileNotFoundException
import org.json.JSONException
import org.json.JSONObject

/**
 * docInfo supplies the resource id that every path-less method resolves to, and also the folder,
 * zuID and teamID that copies inherit.
 */
class DocumentFileAPIImpl(context: Context, val docInfo: DocInfo) : FileAPIImpl(context), DocumentFileAPI {

    /**
     * Targets this document's own path and goes through the checked overload below, so content
     * without FILE_CONTENT fails here too.
     */
    override fun writeFile(fileContent: String): Completable = writeFile(documentFilePath, fileContent)

    /**
     * Recomputed on every access from docInfo.resourceId through the inherited getFilePath, so it
     * follows whatever that method maps the id to.
     */
    override val documentFilePath: String
        get() = getFilePath(docInfo.resourceId)

    /**
     * optString yields "" when FILE_CONTENT is absent, so such input fails with
     * FileNotFoundException and nothing is written; malformed JSON throws inside create, and
     * RxJava delivers that as the Completable's error.
     */
    override fun writeFile(filePath: String, fileContent: String): Completable = Completable.create { resultEmitter ->
        val content = JSONObject(fileContent).optString("FILE_CONTENT")
        if (content.isNotEmpty()) {
            // Calls the parent writer, which has no FILE_CONTENT check, and forwards its
            // completion or error unchanged.
            super.writeFile(filePath, fileContent).subscribe({
                resultEmitter.onComplete()
            }, {
                resultEmitter.onError(it)
            })
        } else {
            resultEmitter.onError(FileNotFoundException())
        }
    }

    /**
     * Reads the raw stored JSON, including the FILE_CONTENT wrapper and any docInfo, with no
     * unwrapping.
     */
    override fun readFile(): Single<String> {
        return readFile(documentFilePath)
    }

    /**
     * Seeds the new-document file with a default blank template only when no regular file exists
     * there, so an existing file is reused untouched. The blocking write means a failure throws
     * inside create and reaches the Single as an error.
     */
    override fun getNewDocumentContentFile(): Single<File> = Single.create {
        val file = File(getNewDocumentFilePath())
        if (!file.isFile) {
            // Writes the default empty document template directly, bypassing the FILE_CONTENT check
            super.writeFile(file.path, "{\"content\":\"\\u0003\\n\\u0003\\n\\u0003\\n\",\"sync_revision\":0,\"defaults\":{\"autolink\":\"1\",\"colsp\":\"0.5in\",\"AUDIO\":\"1\",\"bannerver\":\"0.9\",\"autosmartquotes\":\"0\",\"ht\":\"0.5in\",\"type\":\"body\",\"hideruler\":\"false\",\"smarttoolbar\":\"0\",\"savver\":\"1\",\"autocaps\":\"1\",\"sp_flagrepeatedword\":\"true\",\"splang\":\"locale\",\"mb\":\"1in\",\"SOUNDPREF\":\"cuckoo\",\"bgc\":\"rgb(255, 255, 255)\",\"autocaps_days\":\"1\",\"pasteOptions\":\"0\",\"ml\":\"1in\",\"inspl\":\"true\",\"ds_pref\":\"1\",\"comm\":\"1\",\"tc_isEnabled\":\"false\",\"pgbrk\":\"1\",\"mr\":\"1in\",\"mm_removeBlankLines\":\"true\",\"mt\":\"1in\",\"or\":\"Portrait\",\"theme\":{\"color\":{\"accent2\":\"rgb(245,194,1)\",\"accent3\":\"rgb(82,109,176)\",\"accent4\":\"rgb(152,154,172)\",\"accent5\":\"rgb(220,89,36)\",\"accent6\":\"rgb(180,179,146)\",\"light2\":\"rgb(200,200,177)\",\"light1\":\"rgb(255,255,255)\",\"accent1\":\"rgb(122,122,122)\",\"hlink\":\"rgb(204,153,0)\",\"name\":\"Default\",\"dark1\":\"rgb(0,0,0)\",\"folHlink\":\"rgb(150,150,150)\",\"dark2\":\"rgb(209,40,46)\"},\"font\":{\"minor\":{\"latin\":\"arial,helvetica,sans-serif\"},\"name\":\"Default\",\"major\":{\"latin\":\"arial black,avant garde\"}},\"name\":\"Default\",\"fmtScheme\":{\"fill\":{\"opactity\":\"0.4\",\"color\":\"rgb(255,0,0)\",\"type\":\"solid\",\"gradient\":[]},\"name\":\"Default\",\"line\":{\"color\":\"rgb(255,0,0)\",\"width\":\"1px\",\"type\":\"dash\"},\"effects\":{\"reflection\":{\"distance\":\"2\",\"opacity\":\"0.5\",\"radius\":\"30\"},\"shadow\":{\"distance\":\"2\",\"color\":\"rgb(255,0,0)\",\"angle\":\"30\"},\"bgfill\":{\" img\":\"\"}}}},\"styles\":{\"char\":{\"3\":{\"fgc\":\"zwaccent3\",\"fw\":\"bold\",\"fs\":\"italic\",\"cs\":\"0.5pt\"},\"2\":{\"fgc\":\"zwaccent2\",\"fw\":\"bold\",\"fs\":\"italic\",\"cs\":\"0.5pt\"},\"1\":{\"fgc\":\"zwaccent1\",\"fw\":\"bold\",\"fs\":\"italic\",\"cs\":\"0.5pt\"},\"7\":{\"fgc\":\"zwaccent2\",\"fw\":\"bold\",\"fs\":\"italic\",\"cs\":\"0.5pt\"},\"6\":{\"fgc\":\"zwaccent6\",\"fw\":\"bold\",\"fs\":\"italic\",\"cs\":\"0.5pt\"},\"5\":{\"fgc\":\"zwaccent5\",\"fw\":\"bold\",\"fs\":\"italic\",\"cs\":\"0.5pt\"},\"4\":{\"fgc\":\"zwaccent4\",\"fw\":\"bold\",\"fs\":\"italic\",\"cs\":\"0.5pt\"}},\"shape\":{},\"table\":{},\"para\":{\"h8\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h9\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h103\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h5\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"fw\":\"bold\",\"ff\":\"zwmajor\",\"size\":\"10\"}},\"h104\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h4\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h105\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h7\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h106\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h6\":{\"textFormat\":{\"fgc\":\"zwaccent1*50\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"10\"}},\"h1\":{\"textFormat\":{\"fgc\":\"zwaccent1*75\",\"fw\":\"bold\",\"ff\":\"zwmajor\",\"size\":\"18\"}},\"h0\":{\"textFormat\":{\"ff\":\"zwminor\",\"size\":11},\"ls\":\"1.2\"},\"h3\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"fw\":\"bold\",\"ff\":\"zwmajor\",\"size\":\"12\"}},\"h101\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}},\"h2\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"fw\":\"bold\",\"ff\":\"zwmajor\",\"size\":\"14\"}},\"h102\":{\"textFormat\":{\"fgc\":\"zwaccent1\",\"ff\":\"zwmajor\",\"fs\":\"italic\",\"size\":\"11\"}}}},\"autolist\":\"1\",\"autocomplete\":\"1\",\"un\":\"in\",\"autocorrects\":\"{\\\"-->\\\":{\\\"value\\\":\\\"\u2192\\\",\\\"tobeEnabled\\\":0},\\\"<->\\\":{\\\"value\\\":\\\"\u2194\\\",\\\"tobeEnabled\\\":0},\\\"==>\\\":{\\\"value\\\":\\\"\u21d2\\\",\\\"tobeEnabled\\\":0},\\\"(tm)\\\":{\\\"value\\\":\\\"\u2122\\\",\\\"tobeEnabled\\\":0},\\\"(c)\\\":{\\\"value\\\":\\\"\u00a9\\\",\\\"tobeEnabled\\\":0},\\\"3/4\\\":{\\\"value\\\":\\\"\u00be\\\",\\\"tobeEnabled\\\":0},\\\"<==\\\":{\\\"value\\\":\\\"\u21d0\\\",\\\"tobeEnabled\\\":0},\\\"<=>\\\":{\\\"value\\\":\\\"\u21d4\\\",\\\"tobeEnabled\\\":0},\\\"--\\\":{\\\"value\\\":\\\"\u2014\\\",\\\"tobeEnabled\\\":0},\\\"<--\\\":{\\\"value\\\":\\\"\u2190\\\",\\\"tobeEnabled\\\":0},\\\" - \\\":{\\\"value\\\":\\\"\u2013\\\",\\\"tobeEnabled\\\":0},\\\"1/2\\\":{\\\"value\\\":\\\"\u00bd\\\",\\\"tobeEnabled\\\":0},\\\"1/4\\\":{\\\"value\\\":\\\"\u00bc\\\",\\\"tobeEnabled\\\":0},\\\"(r)\\\":{\\\"value\\\":\\\"\u00ae\\\",\\\"tobeEnabled\\\":0}}\",\"fb\":\"0.5in\",\"sp_ignorenumbered\":\"true\",\"NotifyRule\":\"3\",\"showchatbar\":\"false\",\"sp_ignoreuppercase\":\"true\",\"SORTBY\":\"LastModified\",\"autocaps_correct\":\"0\",\"show_non_printing_char\":\"false\",\"pw\":\"8.5in\",\"view\":\"Fixed View\",\"ph\":\"11in\",\"cc\":\"1\",\"ps\":\"Letter\",\"tps\":\"0.5in\"},\"sections\":[{\"sid\":1,\"hftype\":1,\"st\":1,\"si\":\"1\"},{\"sid\":3,\"hftype\":3,\"st\":3,\"si\":\"3\"}],\"rev\":0,\"sync_version\":1,\"base_versioninfo\":{\"content\":\"\\u0003\\n\\u0003\\n\\u0003\\n\",\"base_version\":\"1.0\",\"styles\":[{\"sid\":\"main\",\"type\":\"section\"},{\"type\":\"paragraph\"},{\"sid\":1,\"hftype\":1,\"st\":1,\"type\":\"section\"},{\"type\":\"paragraph\"},{\"sid\":3,\"hftype\":3,\"st\":3,\"type\":\"section\"},{\"type\":\"paragraph\"}]},\"styles\":[{\"sid\":\"main\",\"type\":\"section\"},{\"type\":\"paragraph\"},{\"sid\":1,\"hftype\":1,\"st\":1,\"type\":\"section\"},{\"type\":\"paragraph\"},{\"sid\":3,\"hftype\":3,\"st\":3,\"type\":\"section\"},{\"type\":\"paragraph\"}],\"ver\":1}").blockingAwait()
        }
        // Reached only after the template write has finished, so subscribers always get a file
        // that is already on disk.
        it.onSuccess(file)
    }

    /**
     * Same folder that getThumbnailPath builds, returned as a File; nothing is created on disk.
     */
    override fun getThumbnailParentPath(context: Context, zuid: String): File {
        return File(getThumbnailPath(context, zuid))
    }

    /**
     * Builds filesDir/thumbnails/<zuid>/v1, e.g. zuid "42" gives <filesDir>/thumbnails/42/v1.
     */
    override fun getThumbnailPath(context: Context, zuid: String): String {
        return File(
                context.filesDir,
                "thumbnails" + File.separator + zuid + File.separator + "v1"
        ).path
    }

    /**
     * Joins rid and a .jpeg suffix onto the user folder, e.g. rid "abc" gives
     * .../thumbnails/42/v1/abc.jpeg; the file's existence is not checked.
     */
    override fun getThumbnailPathFile(context: Context, zuid: String, rid: String): File {
        return File(getThumbnailPath(context, zuid) + File.separator + rid + ".jpeg")
    }

    /**
     * Passes a null version, and putOpt ignores null values, so an existing docInfo.VERSION_ID is
     * left as it was.
     */
    override fun writeContentToFile(contentToSave: String) {
        writeContentToFile(contentToSave, null)
    }

    /**
     * Copies this document's own file; the overload below accepts any source path.
     */
    override fun copyLocalChangesToNewDocument(newName: String, isDocumentOffline: Boolean): Single<DocInfo> {
        return copyLocalChangesToNewDocument(documentFilePath, newName, isDocumentOffline)
    }

    /**
     * The new resource id is the current time in milliseconds as text, so two copies made in the
     * same millisecond resolve to the same path. Passing this as the FileAPI routes the copy's
     * write through the checked writeFile.
     */
    override fun copyLocalChangesToNewDocument(documentFilePath: String, newName: String, isDocumentOffline: Boolean): Single<DocInfo> = Single.create<DocInfo> { resultEmitter ->
        val resourceID = System.currentTimeMillis().toString()
        val file = File(getFilePath(resourceID))
        copyLocalChangesToNewPath(documentFilePath, file.path, isDocumentOffline, this).subscribe({
            val currentTimeMillis = System.currentTimeMillis()
            // Created and modified times are both the copy time; folder, zuID and teamID come from
            // the source document.
            val newDocInfo = DocInfo(resourceID, newName, docInfo.folderID, currentTimeMillis, currentTimeMillis, "12345", WriterConstants.documentType[0].toString(), true, null, null, 0, docInfo.zuID, docInfo.teamID)
            resultEmitter.onSuccess(newDocInfo)
        }, {
            resultEmitter.onError(it)
        })
    }

    /**
     * Rewrites the stored file with docInfo.DOCUMENT_NAME set to newName. A file without a docInfo
     * object is written back with no change. Parse failures end the Completable with the
     * JSONException, and return@subscribe skips the write.
     */
    override fun updateFileName(newName: String): Completable = Completable.create {
        readFile().subscribe ({ content ->
            val contentObj = try { JSONObject(content) } catch (e: JSONException) { it.onError(e); return@subscribe }
            contentObj.optJSONObject("docInfo")?.putOpt("DOCUMENT_NAME", newName)
            val newFileContent = contentObj.toString()
            writeFile(newFileContent).subscribe ({
                it.onComplete()
            }, { e -> it.onError(e) })
        }, { e -> it.onError(e) })
    }

    /**
     * Blocking save of editor content, which does nothing for an empty string. Only FILE_CONTENT
     * is replaced when the existing file already has one, so docInfo survives. Otherwise a fresh
     * object is built and anything else in the old file is dropped. JSON errors are logged and
     * swallowed, which leaves the file as it was.
     */
    override fun writeContentToFile(contentToSave: String, versionID: Long?) {
        if ("" != contentToSave) {
            try {
                val file = documentFilePath
                val content = JSONObject(contentToSave)
                var contentObj: JSONObject? = null
                val contentFile = File(file)
                // Reads only when a regular file exists, blocking the caller until the read
                // completes.
                val exist = if (contentFile.isFile) readFile(file).blockingGet() else null

                if (exist != null) {
                    contentObj = JSONObject(exist)
                    // Keeps the old object so its docInfo survives; a missing FILE_CONTENT key
                    // gives "" and falls to the fresh-object branch.
                    if ("" != contentObj.optString("FILE_CONTENT")) {
                        contentObj.put("FILE_CONTENT", content)
                    } else {
                        contentObj = JSONObject()
                        contentObj.put("FILE_CONTENT", content)
                    }
                } else {
                    contentObj = JSONObject()
                    contentObj.put("FILE_CONTENT", content)
                }

                // VERSION_ID is set only when docInfo exists and versionID is non-null.
                contentObj?.optJSONObject("docInfo")?.putOpt("VERSION_ID", versionID)

                val fileContent = contentObj?.toString()

                // FILE_CONTENT here is always a JSON object whose text is at least "{}", so the
                // checked write accepts it; write errors are rethrown by blockingAwait rather than
                // caught below.
                fileContent?.let { writeFile(file, it).blockingAwait() }
            } catch (e: JSONException) {
                Logger.printLog(e)
            }
        }
    }

    /**
     * Deletes only this document's file, not images or thumbnails stored beside it.
     */
    override fun deleteFile(): Completable {
        return deleteFile(File(documentFilePath))
    }

    companion object {
        // Wraps bare document content in a FILE_CONTENT object when it is not already wrapped
        fun repairContentJSON(jsonObject: JSONObject): JSONObject {
            try {
                // Example: {"content":"x"} becomes {"FILE_CONTENT":{"content":"x"}}. An object
                // with neither key is logged and returned unchanged.
                if ("" != jsonObject.optString("FILE_CONTENT")) {
                    return jsonObject
                } else if ("" != jsonObject.optString("content")) {
                    val outJSON = JSONObject()
                    outJSON.put("FILE_CONTENT", jsonObject)
                    return outJSON
                } else {
                    Logger.d("DocumentFileAPIImpl", "File content validation failed.")
                    return jsonObject
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            return jsonObject
        }

        /**
         * A missing source file fails at once with UnknownError. Otherwise the file is parsed, its
         * images are migrated, its counters are reset and it is written to newPath through the
         * given fileAPI, whose own write rules then apply.
         */
        fun copyLocalChangesToNewPath(documentFilePath: String, newPath: String, isDocumentOffline: Boolean, fileAPI: FileAPI): Completable = Completable.create { resultEmitter ->
            if (!File(documentFilePath).isFile) {
                resultEmitter.onError(UnknownError())
                return@create
            }
            fileAPI.readFile(documentFilePath).subscribe ({
                val contentObj = JSONObject(it)
                try {
                    // FILE_CONTENT must be an object; a plain string there ends in ParseException
                    // just like a missing key.
                    val content = contentObj.optJSONObject("FILE_CONTENT") ?: throw JSONException("FILE_CONTENT missing")
                    // The offline flag selects which image keys are migrated: a_src only, or src
                    // rewritten to a_src as well.
                    if (isDocumentOffline)
                        migrateOfflineImages(File(documentFilePath), content, File(newPath))
                    else
                        migrateOnlineImages(File(documentFilePath), content, File(newPath))
                    try {
                        // Puts the copy on the same counters the blank template starts with: ver
                        // 1, rev 0, sync_version 1, sync_revision 0.
                        content.put("ver", 1)
                        content.put("rev", 0)
                        content.put("sync_version", 1)
                        content.put("sync_revision", 0)
                        contentObj.optJSONObject("docInfo")?.remove("VERSION_ID")
                    } catch (e: Exception) {
                        e.printStackTrace()
                        resultEmitter.onError(ParseException())
                    }

                    // Images are copied before this write, so a failed write can leave them in the
                    // target folder.
                    fileAPI.writeFile(newPath, contentObj.toString()).subscribe ({
                        resultEmitter.onComplete()
                    }, {
                        resultEmitter.onError(it)
                    })

                } catch (e: JSONException) {
                    e.printStackTrace()
                    resultEmitter.onError(ParseException())
                }
            }, {
                resultEmitter.onError(it)
            })
        }

        /**
         * Copies each image named by a style's a_src from the source folder to the target folder.
         * Non-object entries are skipped, and the JSON itself is not modified.
         */
        private fun migrateOfflineImages(file: File, contentobj: JSONObject, newfile: File) {
            val styles = contentobj.optJSONArray("styles")
            for (i in 0 until styles.length()) {
                val style = styles.optJSONObject(i)
                if (style != null) {
                    if (style.has("a_src")) {
                        val imgSrc = style.optString("a_src")
                        copyImage(imgSrc, file, newfile)
                    }
                }
            }
        }

        /**
         * For each style with src, the local name is taken from src after its first 16 characters.
         * For example, a 16-character prefix followed by "abc" gives abc.jpeg. Styles that already
         * have a_src are copied as in the offline path.
         */
        private fun migrateOnlineImages(file: File, contentobj: JSONObject, newfile: File) {
            val styles = contentobj.optJSONArray("styles")
            for (i in 0 until styles.length()) {
                val style = styles.optJSONObject(i)
                if (style == null) continue
                if (style.has("src")) {
                    val imgSrc = style.optString("src")
                    // The local image name is the src value after its first 16 characters
                    val imgName = imgSrc.substring(16) + ".jpeg"
                    val imgFile = File(file.parent + File.separator + imgName)
                    // src is removed before the file check, so a style whose image is not found
                    // locally ends with neither src nor a_src.
                    style.remove("src")
                    if (imgFile.isFile && isInFolder(file.parent, imgName)) {
                        try {
                            // The same name goes into a_src and name, so later offline copies can
                            // find the image through a_src.
                            style.put("a_src", imgName)
                            style.put("name", imgName)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        copyImage(imgName, file, newfile)

                    }
                } else if (style.has("a_src")) {
                    val imgSrc = style.optString("a_src")
                    copyImage(imgSrc, file, newfile)

                }
            }
        }

        /**
         * Skips names that would resolve outside either document's folder. Any other name is
         * copied from the source folder to the same name in the target folder, and the copy result
         * is not checked.
         */
        private fun copyImage(imageFileName: String, oldFile: File, newFile: File) {
            if (!isInFolder(oldFile.parent, imageFileName) || !isInFolder(newFile.parent, imageFileName)) {
                Logger.d("DocumentFileAPIImpl", "Image name outside document folder ignored.")
                return
            }
            FileUtils.copy(oldFile.parent + File.separator + imageFileName, newFile.parent + File.separator + imageFileName)
        }

        /**
         * Canonical paths resolve ".." and symbolic links. The separator suffix stops a sibling
         * such as /docs2 from matching /docs and rejects "" or "." as names. Example: folder /d
         * with name ../x.jpeg resolves to /x.jpeg, which does not start with /d/, so the result is
         * false.
         */
        private fun isInFolder(folder: String?, name: String): Boolean {
            val base = File(folder ?: "").canonicalPath
            val target = File(folder + File.separator + name).canonicalPath
            return target.startsWith(base + File.separator)
        }
    }

}
