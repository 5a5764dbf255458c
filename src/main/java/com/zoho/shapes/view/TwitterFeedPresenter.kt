/*
 * Turns a shape's embedded Twitter settings into a request for tweets and then into FeedDataObject
 * rows for the renderer. The request is started from the constructor, and LIVE or MARKED type
 * picks the search-keys or tweet-ids path. The network layer answers through onResponse, which
 * digs the tweet array out of the JSON, maps each entry to user name, text, relative age and
 * avatar URL, and hands the list to loadFeeds. Any other type sends no request, so loadFeeds is
 * never called.
 */
package com.zoho.shapes.view

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.zoho.shapes.NonVisualPropsProtos.NonVisualProps.EmbedFile.TwitterData
import com.zoho.shapes.ShapeNetworkRequestApi

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.json.JSONObject

class TwitterFeedPresenter(
    twitter: TwitterData,
    private val shapeNetworkRequestApi: ShapeNetworkRequestApi,private val iTalkToTwitterRenderer: ITalkToTwitterRenderer) : TwitterRequestCallback{

    init {
        if(twitter.type==TwitterData.TwitterType.LIVE){
            fetchLiveFeeds(twitter)
        }
        else if(twitter.type==TwitterData.TwitterType.MARKED){
            fetchMarkedFeeds(twitter)
        }
    }

    /**
     * Ids are joined with "__" and no trailing separator: [a, b, c] gives "a__b__c", and an empty
     * list gives "".
     */
    private fun fetchMarkedFeeds(twitterData: TwitterData){
        val userId=twitterData.userId
        val strList=StringBuilder()
        for(i in 0 until twitterData.idsList.size){
            strList.append(twitterData.idsList[i])
            if(i!=twitterData.idsList.size-1){
                strList.append("__")
            }
        }
        val feedIds=strList.toString()
        shapeNetworkRequestApi.requestMarkedFeeds(userId,feedIds,this)
    }

    private fun fetchLiveFeeds(twitterData: TwitterData) {
        val userId=twitterData.userId
        // Only the first key is sent, with spaces turned into '+': "kotlin android" becomes
        // "kotlin+android".
        val keys= twitterData.getKeys(0).replace(" ", "+")
        shapeNetworkRequestApi.requestLiveFeeds(userId,keys,this)
    }

    /**
     * The "tweets" value is reparsed from its org.json text into Gson. If no tweet array can be
     * found, a NullPointerException is thrown and the renderer is not called.
     */
    override fun onResponse(jsonObject: JSONObject) {
        val feedDataList=ArrayList<FeedDataObject>()
        val parser = JsonParser()
        val element = parser.parse(jsonObject.get("tweets").toString())
        val obj = element.asJsonObject
        val status= getStatus(obj)
            ?: throw NullPointerException()
        for (str in status) {
            val userName = getUserName(str.asJsonObject)
            val tweet = getTweet(str.asJsonObject)
            val time = getTweetTime(str.asJsonObject)
            val dpUrl = getDpUrl(str.asJsonObject)
            feedDataList.add(FeedDataObject(userName, tweet, time, dpUrl))
        }
        renderView(feedDataList)
    }

    private fun renderView(feedDataList: ArrayList<FeedDataObject>) {
        iTalkToTwitterRenderer.loadFeeds(feedDataList)
    }

    /**
     * Accepts either {"data": {"statuses": [...]}} or {"data": [...]}. Treating a non-object
     * "data" as an object throws, and the catch retries it as an array. An object without
     * "statuses", or no "data" at all, yields null.
     */
    private fun getStatus(tweets: JsonObject): JsonArray? {
        val parser = JsonParser()
        var array:JsonArray?=null
        if (tweets.has("data")) {
            try {
                val element1=parser.parse(tweets.get("data").toString())
                val obj1=element1.asJsonObject
                obj1.apply {
                    if (has("statuses")) {
                        array = getAsJsonArray("statuses")
                    }
                }
            } catch (e: Exception) {
                val element = parser.parse(tweets.get("data").toString())
                array = element.asJsonArray
            }
        }
        return array
    }
    private fun getUserName(status: JsonObject): String {
        if (status.has("user")) {
            val subObj = status.getAsJsonObject("user")
            if (subObj.has("name")) {
                return subObj.get("name").asString
            }
        }
        return ""
    }

    private fun getTweet(status: JsonObject): String {
        return if (status.has("full_text")) {
            status.get("full_text").asString
        } else {
            " "
        }
    }

    // Age of the tweet in its largest non-zero unit (d, h, m or s)
    private fun getTweetTime(status: JsonObject): String {
        return if (status.has("created_at")) {
            val createdAt = status.get("created_at").asString
            val formatter = SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH)
            val then = formatter.parse(createdAt)
            val now = Date()
            val diff = now.time - then.time
            val day = TimeUnit.MILLISECONDS.toDays(diff)
            // The remainders keep each unit within its range. A 90-minute difference gives 0 days
            // and 1 hour, so "1h" is returned. A 59-second difference falls through to "59s".
            val hours = TimeUnit.MILLISECONDS.toHours(diff) % 24
            val minutes = TimeUnit.MILLISECONDS.toMinutes(diff) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(diff) % 60
            if (day!=0L) {
                day.toString() + "d"
            } else if (hours!=0L) {
                hours.toString() + "h"
            } else if (minutes!=0L) {
                minutes.toString() + "m"
            } else if (seconds!=0L){
                seconds.toString() + "s"
            } else{"0s"}
        } else {
            " "
        }
    }

    private fun getDpUrl(status: JsonObject): String {
        if (status.has("user")) {
            val subObj = status.getAsJsonObject("user")
            if (subObj.has("profile_image_url_https")) {
                return subObj.get("profile_image_url_https").asString
            }
        }
        return " "
    }
}
