package com.zoho.shapes

/** Named by ShapeNetworkRequestApiImpl2's media requests, which nothing here makes; it has no members. */
interface GifDrawableCallBack
