package com.zoho.shapes

/** Named by ShapeNetworkRequestApiImpl's media requests, which nothing here makes; it has no members. */
interface VideoStatusApiCallBack
