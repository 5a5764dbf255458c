/*
 * Holds two mutable, serializable Boolean flags named x and y.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.Serializable

@Serializable
class AllowedAxes(var x:Boolean,var y:Boolean){
}
