package com.zoho.writer.editor.v8nodes

/**
 * Kept by a node that it watches (ZWNode.setWatcher).
 */
interface ZWNodeWatcher
