/*
 * Serialized as geo_transformation: x/y flags for translation and scaling, one rotation flag.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("geo_transformation")
class GeoTransformation (var translation:AllowedAxes,var scaling:AllowedAxes,var rotation:Boolean){}
