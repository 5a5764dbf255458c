/*
 * Bundles a build request: the operations to build, option flags, and a mutable asyncBuild switch.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.docTree.DTOperation

data class ZWBuildProcessData(var asyncBuild:Boolean = false,val options: Options,val itemsToBuild:Array<DTOperation>){
  data class Options(val collabop:Boolean = false, val triggerPagination:Boolean = false)
}
