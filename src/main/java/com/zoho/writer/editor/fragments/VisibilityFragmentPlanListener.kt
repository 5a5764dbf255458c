/*
 * Handles the reply to the plan-type request made for the visibility fragment. On success, it
 * parses the string response as JSON, reads response.result.PlanType.MESSAGE into the fragment's
 * userPlanType and refreshes the view. A missing "response" key, a missing result or PlanType, a
 * JSON parse failure or a request error each end in showErrorAndQuit with the stored activity.
 */
package com.zoho.writer.editor.fragments

import androidx.fragment.app.FragmentActivity
import com.zoho.writer.zutils.network.AsyncTaskListener
import com.zoho.writer.zutils.network.ErrorObject
import org.json.JSONException
import org.json.JSONObject

class VisibilityFragmentPlanListener(visibilityFragment: VisibilityFragment, activity: FragmentActivity) : AsyncTaskListener {
    private val fragment: VisibilityFragment
    private val activity: FragmentActivity

    init {
        fragment = visibilityFragment
        this.activity = activity
    }

    override fun onSuccess(serverResponse: Any, extras: Any?) {
        try {
            val responseJson = JSONObject(serverResponse as String)
            if (responseJson.has("response")) {
                val result = responseJson.optJSONObject("response").optJSONObject("result")
                if (result != null && result.has("PlanType")) {
                    // The plan type is stored before updateView, so the refreshed view can read
                    // the new value.
                    fragment.userPlanType = result.optJSONObject("PlanType").optString("MESSAGE")
                    fragment.updateView()
                } else {
                    fragment.showErrorAndQuit(activity)
                }
            } else {
                fragment.showErrorAndQuit(activity)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            fragment.showErrorAndQuit(activity)
        }
    }

    override fun onError(errorObject: ErrorObject, extras: Any?) {
        fragment.showErrorAndQuit(activity)
    }
}
