package com.zoho.writer.editor.copypaste.paste

import com.helger.css.ECSSUnit
import com.helger.css.property.ECSSProperty
import kotlin.reflect.KMutableProperty0

/**
 * @property ecssProperty              : Put the keys for which you want to parse value
 * @property valueAssignRef            : Put the value holder reference to update the parsed value
 * @property unit                      : Unit the parsed value is required in
 */

data class PaddingMarginParseProp(
    val ecssProperty: ECSSProperty? = null,
    val valueAssignRef: KMutableProperty0<String?>? = null,
    val unit: ECSSUnit? = null
)
