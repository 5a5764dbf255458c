/*
 * Serializable record pairing a TCType action with a Long time and a zuid.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
data class TCAction(val action : TCType, val time : Long, val zuid : String)
