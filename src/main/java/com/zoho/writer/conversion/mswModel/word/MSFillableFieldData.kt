package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Holds a form field's settings, with every child in the WordprocessingML main namespace and
 * prefix "w". Every child is optional in the format, so absent children read as null.
 */
@Serializable
data class MSFillableFieldData(
    @XmlSerialName("name", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val name:MSValue? = null,
    @XmlSerialName("enabled", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val enabled:MSValue? =  null,
    @XmlSerialName("calcOnExit", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val calcOnExit:MSValue? = null,
    @XmlSerialName("helpText", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val mshelpText:MSHelpStatusText? = null,
    @XmlSerialName("statusText", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msstatusText:MSHelpStatusText? = null,
    @XmlSerialName("textInput", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msTextInput: MSTextInput? = null,
    @XmlSerialName("checkBox", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msCheckBox: MSCheckbox? = null,
    @XmlSerialName("ddList", "http://schemas.openxmlformats.org/wordprocessingml/2006/main", "w")
    val msDDList:MSDDList? = null,
)
