/*
 * Wraps the hilite_name string in a serializable class that compares by identity, not by value.
 */
package com.zoho.writer.docTree.nodes

import kotlinx.serialization.Serializable

@Serializable
class NamedRangeInfo(val hilite_name: String)
