package com.zoho.graphikos.slideshow.api

/** Handed to ShowPreview.loadPreview and given back by getPreviewCallBack; the preview itself calls nothing on it. */
interface PPTPreviewCallBack
