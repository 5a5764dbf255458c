/*
 * Maps a WordprocessingML fldSimple paragraph child with its instr attribute and an optional run,
 * and reads words or a field type from that instruction.
 */
package com.zoho.writer.conversion.mswModel.word

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@XmlSerialName("fldSimple","http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
data class MSFldSimple(
        @XmlSerialName("instr","http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
        val msInstrText: String? = null,
        @XmlSerialName("r","http://schemas.openxmlformats.org/wordprocessingml/2006/main","w")
        val msRun: MSRun? = null) : ParaChild {

        fun getWords(): List<String>? {
                if (msInstrText != null) {
                // Only the ends are trimmed and the split is on single spaces, so inner double
                // spaces leave empty entries: "A  B" gives ["A", "", "B"].
                return msInstrText.trim().split(" ");
        }
        return null;
        }

        fun getSecondWord(): String? {
                // Returns null when instr is absent or holds only one word.
                return getWords()?.getOrNull(1);
        }

        /**
         * Passes the raw instruction, untrimmed and possibly null, to the extension that resolves
         * the field type.
         */
        fun getType() = msInstrText.getMSFieldType()
}
