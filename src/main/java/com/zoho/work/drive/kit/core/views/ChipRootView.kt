/*
 * A LinearLayout that carries two public fields, a touched flag and an attached data object, which
 * callers set and read; the view itself never changes them.
 */
package com.zoho.work.drive.kit.core.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class ChipRootView : LinearLayout {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    var isHasTouched = false
    var dataForView: Any? = null

}
