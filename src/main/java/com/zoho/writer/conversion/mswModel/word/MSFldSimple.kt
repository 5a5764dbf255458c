package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("fldSimple","w","http://schemas.openxmlformats.org/wordprocessingml/2006/main")
data class MSFldSimple(
        @XmlSerialName("instr","w","http://schemas.openxmlformats.org/wordprocessingml/2006/main")
        val msInstrText: String? = null,
        @XmlSerialName("r","w","http://schemas.openxmlformats.org/wordprocessingml/2006/main")
        val msRun: MSRun? = null) : ParaChild {

        fun getWords(): List<String>? {
                if (msInstrText != null) {
                // Doubled spaces yield empty entries, which shift the index of later words.
                return msInstrText.trim().split(" ");
        }
        return null;
        }

        fun getSecondWord(): String? {
                // Throws when instr holds only one word; returns null only when instr is absent.
                return getWords()?.get(1);
        }

        fun getType() = msInstrText.getMSFieldType()
}
