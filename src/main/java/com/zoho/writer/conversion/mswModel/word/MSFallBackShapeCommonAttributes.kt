/*
 * Holds VML shape attributes for kotlinx serialization through xmlutil, each property mapped to a
 * name in the urn:schemas-microsoft-com:vml namespace with prefix v. The class is open and
 * implements both shape-attribute interfaces by overriding their properties, so subclasses inherit
 * the whole set. Properties with a non-null initial value keep it when decoded input omits that
 * attribute, and the rest stay null.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
open class MSFallBackShapeCommonAttributes : MSFallBackShapeAllAttributes, MSFallBackShapeCoreProps {
    @XmlSerialName("chromakey", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var chromakey: String? = null
    @XmlSerialName("filled", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var filled : MSTrueFalse? = null
    /**
     * Starts as white, so a decoded shape without a fill colour reads as a white fill.
     */
    @XmlSerialName("fillcolor", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var fillcolor: String?= "#ffffff"
    @XmlSerialName("opacity", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var opacity: String? = "1.0f"
    @XmlSerialName("stroked", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var stroked: MSTrueFalse? = null
    /**
     * Together with strokeweight below, an omitted stroke reads as black at 0.75pt.
     */
    @XmlSerialName("strokecolor", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var strokeColor: String? = "black"
    @XmlSerialName("strokeweight", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var strokeWeight: String? = "0.75pt"
    @XmlSerialName("insetpen", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var insetPen: MSTrueFalse? = null
    @XmlSerialName("id", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var id: String? = ""
    @XmlSerialName("style", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var style: String? = null
    @XmlSerialName("href", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var hRef: String? = null
    @XmlSerialName("target", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var target: String? = null
    @XmlSerialName("class", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var styleClass: String? = null
    @XmlSerialName("title", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var title: String? = null
    @XmlSerialName("alt", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var alternateText: String? = null
    /**
     * In VML, coordsize and coordorigin set the shape's local coordinate space; by default it
     * spans 1000 by 1000 units from origin 0,0.
     */
    @XmlSerialName("coordsize", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var coordinateSize: String? = "1000,1000"
    @XmlSerialName("coordorigin", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var coordinateOrigin: String? = "0 0"
    @XmlSerialName("wrapcoords", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var wrapCoordinates: String? = null
    /**
     * Only this MSTrueFalse property starts non-null, as True; filled, stroked and insetpen stay
     * null when absent, which callers can tell apart from an explicit value.
     */
    @XmlSerialName("print", prefix = "v", namespace = "urn:schemas-microsoft-com:vml")
    override var print: MSTrueFalse? = MSTrueFalse.True
}
