/*
 * Holds one tab stop as serializable data, keeping alignment and leader as plain integer codes.
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.docTree.AnyToStringSerializer

/**
 * The id value is serialized through AnyToStringSerializer.
 */
@kotlinx.serialization.Serializable
data class ZWTabPoints(@kotlinx.serialization.Serializable(with = AnyToStringSerializer::class)
                       val id: String,
                       val point: String,
                       var align: Int,
                       var leader: Int) {
   /**
    * Only align.value is stored, so serialized output carries the Int, not the type.
    */
   fun setAlignType(align: ZWAlignmentType){
      this.align = align.value
   }

   fun setLeader(zwLeader: ZWLeader){
        this.leader = zwLeader.value
   }



 }
