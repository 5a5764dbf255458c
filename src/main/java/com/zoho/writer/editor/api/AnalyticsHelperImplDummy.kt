/*
 * Provides an AnalyticsHelper whose event, error and remote-value calls all do nothing, yet which
 * can still travel inside a Parcel. Writing puts a single int into the parcel, and CREATOR reads
 * that int back before building a fresh instance, so no state crosses the parcel.
 */
package com.zoho.writer.editor.api

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.zoho.writer.zutils.AnalyticsHelper
import org.json.JSONObject

class AnalyticsHelperImplDummy : AnalyticsHelper {
    override fun addEvent(event: String) {
    }

    override fun sendNonFatal(exception: Throwable, customProperties: JSONObject) {
    }

    override suspend fun reportError(prePopulateMsg: String?, offlineErrorLog: String?, uri: Uri?) {
    }

    /**
     * onComplete is never invoked, so a caller waiting on a fetched value gets no callback.
     */
    override fun fetchValue(paramName: String, onComplete: (String) -> Unit, coldFetch: Boolean, fallbackWithOfflineValue: Boolean) {
    }

    @SuppressLint("MissingSuperCall")
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnalyticsHelperImplDummy> {
        override fun createFromParcel(parcel: Parcel): AnalyticsHelperImplDummy {
            parcel.readInt()
            return AnalyticsHelperImplDummy()
        }

        override fun newArray(size: Int): Array<AnalyticsHelperImplDummy?> {
            return arrayOfNulls(size)
        }
    }
}
