package com.zoho.shapes.view

import org.json.JSONObject

/** Receives the tweets a twitter feed request answered with. */
interface TwitterRequestCallback {
    fun onResponse(jsonObject: JSONObject)
}
