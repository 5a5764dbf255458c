package com.zoho.writer.editor.model

import android.graphics.RectF

/**
 * A collaborator's cursor as the editor draws it: where it is, the collaborator's name and colour
 * ("#rrggbb"), and whether they are active now.
 */
data class CollabCursorInfo(val rect: RectF?, val fullName: String, val color: String, val isActive: Boolean)
