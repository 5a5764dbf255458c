/*
 * Asks the view manager whether the current index can be deleted.
 */
package com.zoho.writer.editor.impl

internal fun PageViewAPIImpl.canDeleteIndexTask() =
    v8Manager.viewManager.canDeleteIndex()
