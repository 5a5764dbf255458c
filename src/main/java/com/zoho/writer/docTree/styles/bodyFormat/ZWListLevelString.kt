/*
 * Wraps one string so that it can serve as a list level style.
 */
package com.zoho.writer.docTree.styles.bodyFormat

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class ZWListLevelString(val value: String): ZWListLevelStyle
