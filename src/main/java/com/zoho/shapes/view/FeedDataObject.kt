package com.zoho.shapes.view

/** One tweet of a twitter feed: author, text, age and profile picture url. */
class FeedDataObject(val userName: String, val tweet: String, val time: String, val dpUrl: String)
