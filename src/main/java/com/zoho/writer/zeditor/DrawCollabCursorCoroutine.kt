/*
 * Shows a collaborator's cursor in the shared cursor map for the range start to end, running on
 * the V8 runtime. The cursor takes the collaborator's first name from editor.doc.userData, the
 * user colour, and the first selection rect. About three seconds later the same entry is marked
 * inactive and the map is posted again.
 */
package com.zoho.writer.zeditor

import com.eclipsesource.v8.V8
import com.zoho.writer.zeditor.collaboration.CollabCursorInfo
import com.zoho.writer.zutils.general.Logger
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class DrawCollabCursorCoroutine(private val owner: PageViewAPIImpl,
                                private val zuId: Any,
                                private val start: Int,
                                private val end: Int,
                                private val userColor: String,
                                private val uuId: String) {
    suspend fun run(v8Runtime: V8) {
        try {
            val userData = v8Runtime.executeObjectScript("editor.doc.userData")
            // zuId must be a String. A failed cast, like any other exception here, is caught and
            // logged at the end.
            val userObj = try { userData.getObject(zuId as String) } finally { userData.release() }
            val name: String = try { userObj.getString("fname") } finally { userObj.release() }
            // Only ranges that start in the content section get a cursor; other sections post
            // nothing.
            if (owner.v8Manager.viewManager.getSectionName(start) == "content") {
                val rects = owner.v8Manager.viewManager.getRects(start, end)
                val sectionRects = owner.v8Manager.viewManager.getSelectionRects(rects, true)
                val collabCursorInfo = CollabCursorInfo(name, userColor, true)
                // Only the first rect is used, and an empty list throws and is logged.
                collabCursorInfo.rect = sectionRects[0]
                // The existing map is changed in place and then reposted, so the LiveData must
                // already hold a non-null map.
                owner.collabCursorsLiveData.postValue(owner.collabCursorsLiveData.value!!.apply {
                    this[uuId] = collabCursorInfo
                })

                //disabling cursor after some time
                Observable.fromCallable { collabCursorInfo }
                        .delay(3000, TimeUnit.MILLISECONDS)
                        .subscribe(Consumer {
                            // The delayed callback changes the same CollabCursorInfo object that
                            // sits in the map. Reposting the map lets observers see the inactive
                            // flag.
                            it.isActive = false
                            owner.collabCursorsLiveData.postValue(owner.collabCursorsLiveData.value!!)
                        }, Consumer { it.printStackTrace() })
            }
        } catch (e: Exception) {
            Logger.d("collaboration:", e.toString())
        }
    }
}
