/*
 * Serializable class with no properties, so its instances carry no data.
 */
package com.zoho.writer.docTree

import kotlinx.serialization.Serializable

@Serializable
class SubAction {

}
