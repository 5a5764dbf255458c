package com.zoho.shapes.view

/** The view that shows a twitter feed once its tweets are parsed. */
interface ITalkToTwitterRenderer {
    fun loadFeeds(feedDataList: ArrayList<FeedDataObject>)
}
