/*
 * Enumerates kinds of document objects, such as shapes, pictures, connectors and groups, each with
 * an uppercase string value.
 */
package com.zoho.writer.docTree.styles

import kotlinx.serialization.SerialName

@SerialName("type")
enum class ZWShapeType(val value: String) {
    Shape("SHAPE"),
    Picture("PICTURE"),
    Connector("CONNECTOR"),
    GroupShape("GROUPSHAPE"),
    GraphicFrame("GRAPHICFRAME"),
    Paragraph("PARAGRAPH"),
    CombinedObject("COMBINEDOBJECT");
}
