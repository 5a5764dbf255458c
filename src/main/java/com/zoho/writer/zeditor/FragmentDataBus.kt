package com.zoho.writer.zeditor

/**
 * What a fragment's host hands it to talk back through: each fragment declares its own DataBus
 * extending this, and the activity returns it from getDataBus.
 */
interface FragmentDataBus
